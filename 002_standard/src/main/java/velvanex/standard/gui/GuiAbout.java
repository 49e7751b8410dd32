/*
 * Shows a fixed-size About dialog with a title, version, author name, e-mail and homepage, all
 * read from a Properties object. The constructor first builds the layout in initComponents with
 * placeholder texts, then overwrites those texts from the properties, so that order must stay. The
 * logo sits west, a caption/value grid in the center, the title north and the Close button south.
 * Hovering over the homepage value changes the cursor, and a click hands the homepage property to
 * BrowserControl.displayURL.
 */
package velvanex.standard.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import velvanex.standard.net.internet.BrowserControl;

public class GuiAbout extends JDialog 
{
    /**
     * Must be non-null: the constructor and the homepage click both read it, and any missing key
     * yields an empty string.
     */
    private Properties pProp;
    
	private javax.swing.JButton jButton1;
	private javax.swing.JLabel jLDati1L;
    private javax.swing.JLabel jLDati1R;
    private javax.swing.JLabel jLDati2L;
    private javax.swing.JLabel jLDati2R;
    private javax.swing.JLabel jLDati3L;
	private javax.swing.JLabel jLDati3R;
	private javax.swing.JLabel jLDati4L;
	private javax.swing.JLabel jLDati4R;
	private javax.swing.JLabel jLabel7;
	private javax.swing.JPanel jPDati;
	private javax.swing.JPanel jPFooter;
	private javax.swing.JPanel jPGap0;
	private javax.swing.JPanel jPGap1;
	private javax.swing.JPanel jPGap2;
	private javax.swing.JPanel jPHeader;
	private javax.swing.JPanel jPLogo;
	private javax.swing.JPanel jPLogoImage;    

	public GuiAbout(Properties p_pProp)
	{
        // Uses a new JFrame that is never shown as the owner, and makes the dialog modal.
        this(new JFrame(), true, p_pProp);
    }    
    
	public GuiAbout(Frame parent, boolean modal, Properties p_pProp) 
	{
		super(parent, modal);
		
        this.pProp = p_pProp;
		
        initComponents();
        
		setLocationRelativeTo(null);

		jLabel7.setText(pProp.getProperty("FULLNAME", ""));
		
		jLDati1L.setText("Version");
		jLDati1R.setText(pProp.getProperty("VERSION", ""));
		
		jLDati2L.setText("Author Name");
		jLDati2R.setText(pProp.getProperty("AUTHOR_NAME", ""));
		
		jLDati3L.setText("Author EMail");
		jLDati3R.setText(pProp.getProperty("AUTHOR_EMAIL", ""));
		
		jLDati4L.setText("Author HomePage");
		// HTML underline tags make the value look like a link; the click handler reads the raw
		// property, not this markup.
		jLDati4R.setText("<html><u>"+pProp.getProperty("AUTHOR_HOMEPAGE", "")+"</u></html>");
		
	}
   
    private void initComponents()
    {
        jPLogo = new JPanel();
		jPLogoImage = new JPanel(){
		   // Reads the logo again on every repaint and scales it to the panel's full size; the
		   // color argument fills any transparent pixels.
		   public void paintComponent(Graphics g)
		   {
			  try{
				  // Resolves the name against the same-named resource beside this class. If the
				  // resource is missing, getResource gives null, the URL constructor rejects the
				  // name because it has no protocol, and the catch leaves the logo unpainted.
				  URL url = new URL(getClass().getResource("logo-ovale-velvanex.gif"), "logo-ovale-velvanex.gif");
				  Image image = ImageIO.read(url);
				  if (image != null) 
				  {
					  g.drawImage(image, 0, 0, getWidth(), getHeight(), 
						 new Color(153,204,255), this);
				  }
			  }catch (Exception e) {
				  // logo not available: leave the panel blank
			   }
		   }
		};
		jPGap1 = new JPanel();
		jPGap0 = new JPanel();
		jPDati = new JPanel();
		jLDati1L = new JLabel();
		jLDati1R = new JLabel();
		jLDati2L = new JLabel();
		jLDati2R = new JLabel();
		jLDati3L = new JLabel();
		jLDati3R = new JLabel();
		jLDati4L = new JLabel();
		jLDati4R = new JLabel();
		jPHeader = new JPanel();
		jLabel7 = new JLabel();
		jPFooter = new JPanel();
		jButton1 = new JButton();
		jPGap2 = new JPanel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("About");
		setBackground(new Color(255, 255, 255));
		jPLogo.setLayout(new BorderLayout());

		jPLogo.setBackground(new Color(153, 204, 255));
		// 150 pixels wide; the height of 0 is ignored because the west region of a BorderLayout
		// takes the full available height.
		jPLogo.setPreferredSize(new Dimension(150, 0));
		jPLogoImage.setBackground(new Color(153, 204, 255));
		jPLogoImage.setPreferredSize(new Dimension(50, 10));
		jPLogo.add(jPLogoImage, BorderLayout.CENTER);

		jPGap1.setBackground(new Color(153, 204, 255));
		jPGap1.setMaximumSize(new Dimension(10, 10));
		jPLogo.add(jPGap1, BorderLayout.EAST);

		jPGap0.setBackground(new Color(153, 204, 255));
		jPLogo.add(jPGap0, BorderLayout.WEST);

		getContentPane().add(jPLogo, BorderLayout.WEST);

		// Because the row count is nonzero, GridLayout derives the column count from the number of
		// components: (8 + 4 - 1) / 4 = 2. The eight labels therefore form 4 rows of caption on
		// the left and value on the right.
		jPDati.setLayout(new GridLayout(4, 1));

		jPDati.setBackground(new Color(153, 204, 255));
		jLDati1L.setBackground(new Color(153, 204, 255));
		// Placeholder text, replaced by the constructor once initComponents returns.
		jLDati1L.setText("jLabel1");
		jPDati.add(jLDati1L);

		jLDati1R.setBackground(new Color(153, 204, 255));
		jLDati1R.setText("jLabel2");
		jPDati.add(jLDati1R);

		jLDati2L.setBackground(new Color(153, 204, 255));
		jLDati2L.setText("jLabel3");
		jPDati.add(jLDati2L);

		jLDati2R.setBackground(new Color(153, 204, 255));
		jLDati2R.setText("jLabel4");
		jPDati.add(jLDati2R);

		jLDati3L.setBackground(new Color(153, 204, 255));
		jLDati3L.setText("jLabel5");
		jPDati.add(jLDati3L);

		jLDati3R.setBackground(new Color(153, 204, 255));
		jLDati3R.setText("jLabel6");
		jPDati.add(jLDati3R);

		jLDati4L.setText("jLabel8");
		jPDati.add(jLDati4L);

		jLDati4R.setText("jLabel9");
		// Only the homepage value gets a mouse listener: entering and leaving it switch the
		// cursor, and a click opens the link.
		jLDati4R.addMouseListener(new MouseAdapter()
			{
				public void mouseExited(MouseEvent evt)
				{
					jLDati4RMouseExited(evt);
				}
				public void mouseEntered(MouseEvent evt)
				{
					jLDati4RMouseEntered(evt);
				}
				public void mouseClicked(MouseEvent evt)
				{
					jLDati4RMouseClicked(evt);
				}
			}
		);
		jPDati.add(jLDati4R);

		getContentPane().add(jPDati, BorderLayout.CENTER);

		jPHeader.setBackground(new Color(153, 204, 255));
		jLabel7.setFont(new Font("Arial", 1, 24));
		jLabel7.setForeground(new Color(255, 51, 51));
		jLabel7.setText("Title");
		jPHeader.add(jLabel7);

		getContentPane().add(jPHeader, BorderLayout.NORTH);

		jPFooter.setBackground(new Color(153, 204, 255));
		jButton1.setBackground(new Color(153, 204, 255));
		jButton1.setText("Close");
		jButton1.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					jButton1ActionPerformed(evt);
				}
			}
		);
		jPFooter.add(jButton1);

		getContentPane().add(jPFooter, BorderLayout.SOUTH);

		jPGap2.setBackground(new Color(153, 204, 255));
		getContentPane().add(jPGap2, BorderLayout.EAST);

		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// Fixed size of 490 by 199, centered on screen. On a 1920 by 1080 screen the origin is
		// ((1920-490)/2, (1080-199)/2) = (715, 440).
		setBounds((screenSize.width-490)/2, (screenSize.height-199)/2, 490, 199);
    }
    
	private void jLDati4RMouseExited(MouseEvent evt)
	{
		// Sets the cursor on the whole dialog rather than on the label, and restores the default
		// once the pointer leaves the homepage value.
		java.awt.Cursor normalCursor = new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR);
		setCursor(normalCursor);

	}
	
	private void jLDati4RMouseEntered(MouseEvent evt)
	{
		java.awt.Cursor handCursor = new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR);
		setCursor(handCursor);

	}

	private void jLDati4RMouseClicked(MouseEvent evt)
	{
		BrowserControl.displayURL(pProp.getProperty("AUTHOR_HOMEPAGE",""));
	}

	private void jButton1ActionPerformed(ActionEvent evt)
	{
		// Only hides the dialog, while the window's close button disposes it; with a modal dialog,
		// the caller's setVisible(true) returns at this point.
		this.setVisible(false);
	}
    
    public static void main(String args[]) 
    {
	    // Demo entry point: builds the dialog on the event dispatch thread with test properties,
	    // so the layout can be viewed on its own.
	    java.awt.EventQueue.invokeLater(new Runnable() 
		    {
			    public void run() 
			    {
					Properties p = new Properties();
					
				    p.setProperty("FULLNAME","TEST_FULLNAME");
				    p.setProperty("VERSION","TEST_VERSION");
				    p.setProperty("AUTHOR_NAME","TEST_AUTHOR_NAME");
				    p.setProperty("AUTHOR_EMAIL","TEST_AUTHOR_EMAIL");
				    p.setProperty("AUTHOR_HOMEPAGE","TEST_AUTHOR_HOMEPAGE");
				    
			    	GuiAbout dialog = new GuiAbout(p);
				    dialog.setVisible(true);
			    }
		    }
	    );
    }    
    
}
