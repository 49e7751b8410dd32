/*
 * Shows a fixed-size error dialog for an IGenericException. initComponents builds the layout with
 * placeholders. The constructor then copies the exception's prefix, code, message, detail and
 * reason into local defaults and fills a one-line summary and a scrollable read-only detail area.
 * A null exception is accepted and gives empty texts with code 0.
 */
package velvanex.standard.gui;

import java.awt.Font;
import java.awt.Image;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import velvanex.standard.exception.IGenericException;

public class GuiError extends JDialog
{

    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLDati1L;
	private javax.swing.JLabel jLTitle;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JPanel jPDati;
	private javax.swing.JPanel jPFooter;
	private javax.swing.JPanel jPGap0;
	private javax.swing.JPanel jPGap1;
	private javax.swing.JPanel jPGap2;
	private javax.swing.JPanel jPHeader;
	private javax.swing.JPanel jPLogo;
	private javax.swing.JPanel jPLogoImage;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JTextArea jTADetail;
	
	public GuiError(java.awt.Frame parent, boolean modal, IGenericException iException) 
	{
		
		super(parent, modal);
		
		initComponents();
		
		String sPrefixCode = "";
		int iCode = 0;
		String sMsg = "";
		String sMsgDetail = "";
		String sReason = "";
		
		// With a null exception the defaults above stay, so the summary reads "0 - " and both
		// detail sections are empty.
		if (iException!=null)
		{
			sPrefixCode = iException.getPrefixCode();
			iCode = iException.getCode();
			sMsg = iException.getMsg();
			sMsgDetail = iException.getMsgDetail();
			sReason = iException.getReason();
		}
		
		setLocationRelativeTo(null);
		
		jLTitle.setText("Error");
		
		// Concatenates prefix, code and message; for example, prefix "ERR", code 12 and message
		// "Disk full" give "ERR12 - Disk full".
		jLDati1L.setText(sPrefixCode+""+iCode+" - "+sMsg);
		
		jTADetail.setFont(new Font("Courier New",Font.PLAIN,11));
		// Both banner lines are 44 characters long, so in the monospaced font set above they
		// render at the same width, framing the detail and the reason.
		jTADetail.setText(
			  "********        Raised Error        ********\n"
			+ sMsgDetail 
			+"\n"
			+"\n"
			+"********           Reason           ********\n"
			+ sReason);
		// Ten rows set the text area's preferred height inside the scroll pane. Word wrapping
		// makes the area follow the viewport width, and moving the caret to 0 keeps the view at
		// the top after setText.
		jTADetail.setRows(10);
		jTADetail.setLineWrap(true);
		jTADetail.setWrapStyleWord(true);
		jTADetail.setCaretPosition(0);
		
	}
	
    private void initComponents()
    {
        jPLogo = new JPanel();
		jPLogoImage = new JPanel(){
		   public void paintComponent(java.awt.Graphics g)
		   {
			  try{
				  // Looks up error.gif beside this class on every repaint. A missing resource or
				  // an unreadable image raises an exception that is swallowed, leaving the icon
				  // panel blank.
				  URL url = new URL(getClass().getResource("error.gif"), "error.gif");
				Image image = ImageIO.read(url);
				if (image != null) 
				{
				    g.drawImage(image, 0, 0, getWidth(), getHeight(), 
						 new java.awt.Color(153,204,255), this);
				}
			  }catch (Exception e) {
				  // icon not available: leave the panel blank
			   }
		   }
		};
		jPGap1 = new JPanel();
		jPGap0 = new JPanel();
		jPDati = new JPanel();
		jPanel1 = new JPanel();
		jLabel1 = new javax.swing.JLabel();
		jLDati1L = new javax.swing.JLabel();
		jScrollPane1 = new JScrollPane();
		jTADetail = new javax.swing.JTextArea();
		jPHeader = new JPanel();
		jLTitle = new javax.swing.JLabel();
		jPFooter = new JPanel();
		jButton1 = new javax.swing.JButton();
		jPGap2 = new JPanel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Error");
		jPLogo.setLayout(new java.awt.BorderLayout());

		jPLogo.setBackground(new java.awt.Color(153, 204, 255));
		// Icon column of 110 pixels, with the image panel inside it asking for 60.
		jPLogo.setPreferredSize(new java.awt.Dimension(110, 0));
		jPLogoImage.setBackground(new java.awt.Color(153, 204, 255));
		jPLogoImage.setPreferredSize(new java.awt.Dimension(60, 10));
		jPLogo.add(jPLogoImage, java.awt.BorderLayout.CENTER);

		jPGap1.setBackground(new java.awt.Color(153, 204, 255));
		jPGap1.setMaximumSize(new java.awt.Dimension(10, 10));
		jPLogo.add(jPGap1, java.awt.BorderLayout.EAST);

		jPGap0.setBackground(new java.awt.Color(153, 204, 255));
		jPLogo.add(jPGap0, java.awt.BorderLayout.WEST);

		getContentPane().add(jPLogo, java.awt.BorderLayout.WEST);

		// Vertical gap of 5 pixels between the summary row and the detail scroll pane.
		jPDati.setLayout(new java.awt.BorderLayout(0,5));

		jPDati.setBackground(new java.awt.Color(153, 204, 255));
		jPanel1.setLayout(new java.awt.BorderLayout());
		jPanel1.setBackground(new java.awt.Color(153, 204, 255));

		jLabel1.setText("Error : ");
		jLabel1.setMinimumSize(new java.awt.Dimension(30, 15));
		jPanel1.add(jLabel1, java.awt.BorderLayout.WEST);

		jLDati1L.setBackground(new java.awt.Color(153, 204, 255));
		jLDati1L.setText("jLabel1");
		// A JLabel is transparent by default; making it opaque lets its background color show.
		jLDati1L.setOpaque(true);
		jPanel1.add(jLDati1L, java.awt.BorderLayout.CENTER);

		jPDati.add(jPanel1, java.awt.BorderLayout.NORTH);

		jScrollPane1.setBackground(new java.awt.Color(153, 204, 255));
		jScrollPane1.setAutoscrolls(true);
		// The width of 2 has no effect because the center region stretches the pane; the 100 sets
		// its preferred height.
		jScrollPane1.setPreferredSize(new java.awt.Dimension(2, 100));
		jTADetail.setEditable(false);
		jScrollPane1.setViewportView(jTADetail);

		jPDati.add(jScrollPane1, java.awt.BorderLayout.CENTER);

		getContentPane().add(jPDati, java.awt.BorderLayout.CENTER);

		jPHeader.setBackground(new java.awt.Color(153, 204, 255));
		jLTitle.setFont(new java.awt.Font("Arial", 1, 18));
		jLTitle.setForeground(new java.awt.Color(255, 51, 51));
		jLTitle.setText("Title");
		jPHeader.add(jLTitle);

		getContentPane().add(jPHeader, java.awt.BorderLayout.NORTH);

		jPFooter.setBackground(new java.awt.Color(153, 204, 255));
		jButton1.setBackground(new java.awt.Color(153, 204, 255));
		jButton1.setText("Close");
		jButton1.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent evt)
				{
					jButton1ActionPerformed(evt);
				}
			}
		);

		jPFooter.add(jButton1);

		getContentPane().add(jPFooter, java.awt.BorderLayout.SOUTH);

		jPGap2.setBackground(new java.awt.Color(153, 204, 255));
		getContentPane().add(jPGap2, java.awt.BorderLayout.EAST);

		java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		// Fixed size of 480 by 203, centered on screen. On a 1280 by 800 screen the origin is
		// ((1280-480)/2, (800-203)/2) = (400, 298).
		setBounds((screenSize.width-480)/2, (screenSize.height-203)/2, 480, 203);
    }
	
	private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
	{
		// Hides the dialog without disposing it, whereas the window's close button disposes it
		// through DISPOSE_ON_CLOSE.
		setVisible(false);
	}
    
    public static void main(String args[]) 
    {
	    java.awt.EventQueue.invokeLater(new Runnable() 
		    {
			    public void run() 
			    {
			    	// Demo run with a null exception, which shows the default texts.
			    	GuiError dialog = new GuiError(new javax.swing.JFrame(), true,null);
				    dialog.setVisible(true);
			    }
		    }
	    );
    }    
        
}
