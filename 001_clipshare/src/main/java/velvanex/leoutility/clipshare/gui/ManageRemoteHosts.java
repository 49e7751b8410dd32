/*
 * Shows the host files found in Public.p_PathUserDir and lets the user create or edit one host
 * entry. The list holds a "<<New Host>>" item followed by the name of each file that FilterHostXml
 * accepts. Picking an item fills the fields, either with defaults or with values read through
 * Host. The dialog has two modes that swap inside the west strip: list mode shows the list, and
 * edit mode shows Save and Cancel. Any key pressed in a text field enters edit mode. Only refresh,
 * called after a successful Save or by Cancel, rebuilds the list and returns to list mode. Save
 * writes the three fields to a host-<host>.xml file.
 */
package velvanex.leoutility.clipshare.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import velvanex.leoutility.clipshare.Public;
import velvanex.leoutility.clipshare.data.FilterHostXml;
import velvanex.leoutility.clipshare.data.Host;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ManageRemoteHosts extends JDialog {
	
	/**
	 * Maps each listed file name to its File. refresh fills it from the same loop as vHost, so
	 * every name after the placeholder has a matching key here, which jList1ValueChanged relies
	 * on.
	 */
	Hashtable htFileHostXml;
	/**
	 * Backing data for jList1. Index 0 is the "<<New Host>>" placeholder, and indexes from 1 on
	 * are file names in the order listFiles returned them.
	 */
	Vector vHost;

	/**
	 * The order matters: initComponents must create jList1 and the panels before setListData and
	 * refresh touch them. The dialog opens in list mode with the placeholder selected.
	 */
	public ManageRemoteHosts(Frame parent, boolean modal) {
		super(parent, modal);
		htFileHostXml = new Hashtable();
		vHost = new Vector();
		initComponents();
		// A null argument centres the dialog on the screen. The 480x236 size set in initComponents
		// is kept.
		this.setLocationRelativeTo(null); 
		jList1.setListData(vHost);
		refresh();
		jPList.setVisible(true);
		jPFunction.setVisible(false);
	}

    /**
     * Builds the layout. The west strip jPLogo holds jPanel1, a horizontal box with jPFunction
     * (Save/Cancel) and jPList (the scrolling list). Because both panels share that slot, hiding
     * one and showing the other swaps what the strip shows. The centre holds the host/port row and
     * the description row, with a header at the top and a Close button at the bottom.
     */
    private void initComponents() {
        jFileChooser1 = new JFileChooser();
        jPanel4 = new JPanel();
        jPLogo = new JPanel();
        jPGap1 = new JPanel();
        jPGap0 = new JPanel();
        jPanel1 = new JPanel();
        jPFunction = new JPanel();
        jPanel2 = new JPanel();
        jButton2 = new JButton();
        jPanel3 = new JPanel();
        jButton3 = new JButton();
        jPList = new JPanel();
        jScrollPane1 = new JScrollPane();
        jList1 = new JList();
        jPDati = new JPanel();
        jPanel5 = new JPanel();
        jLDati1L = new JLabel();
        jTFHost = new JTextField();
        jLPort = new JLabel();
        jTFPort = new JTextField();
        jPanel6 = new JPanel();
        jLDati1R = new JLabel();
        jTFDescription = new JTextField();
        jPHeader = new JPanel();
        jLabel7 = new JLabel();
        jPFooter = new JPanel();
        jButton1 = new JButton();
        jPGap2 = new JPanel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Manage DBConnection");
        setBackground(new Color(255, 255, 255));
        jPLogo.setLayout(new BorderLayout());

        jPLogo.setBackground(new Color(153, 204, 255));
        jPLogo.setPreferredSize(new Dimension(150, 0));
        jPGap1.setBackground(new Color(153, 204, 255));
        jPGap1.setMaximumSize(new Dimension(10, 10));
        jPLogo.add(jPGap1, BorderLayout.EAST);

        jPGap0.setBackground(new Color(153, 204, 255));
        jPLogo.add(jPGap0, BorderLayout.WEST);

        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.X_AXIS));

        // Two rows, so the Save panel sits above the Cancel panel.
        jPFunction.setLayout(new GridLayout(2, 0));

        jPFunction.setPreferredSize(new Dimension(65, 170));
        jPanel2.setLayout(new GridBagLayout());

        jPanel2.setBackground(new Color(153, 204, 255));
        jButton2.setBackground(new Color(153, 204, 255));
        jButton2.setText("Save");
        jButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(38, 0, 24, 0);
        jPanel2.add(jButton2, gridBagConstraints);

        jPFunction.add(jPanel2);
        jPanel3.setLayout(new GridBagLayout());

        jPanel3.setBackground(new Color(153, 204, 255));
        jButton3.setBackground(new Color(153, 204, 255));
        jButton3.setText("Cancel");
        jButton3.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(38, 0, 24, 0);
        jPanel3.add(jButton3, gridBagConstraints);

        jPFunction.add(jPanel3);
        jPanel1.add(jPFunction);
        jPList.setLayout(new GridLayout(1, 0));

        jPList.setBackground(new Color(153, 204, 255));
        jPList.setPreferredSize(new Dimension(50, 10));
        // Single selection keeps jList1ValueChanged dealing with one index at a time.
        jList1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // This listener also fires on selections made from code, which is how refresh gets the
        // fields reset through jList1ValueChanged.
        jList1.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                jList1ValueChanged(evt);
            }
        });

        jScrollPane1.setViewportView(jList1);
        jPList.add(jScrollPane1);
        jPanel1.add(jPList);
        jPLogo.add(jPanel1, BorderLayout.CENTER);
        getContentPane().add(jPLogo, BorderLayout.WEST);

        jPDati.setLayout(new GridLayout(2, 1));

        jPDati.setBackground(new Color(153, 204, 255));
        jPDati.setPreferredSize(new Dimension(170, 120));
        jPanel5.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 10));

        jPanel5.setBackground(new Color(153, 204, 255));
        jLDati1L.setBackground(new Color(153, 204, 255));
        jLDati1L.setText("Host");
        jPanel5.add(jLDati1L);

        jTFHost.setMinimumSize(new Dimension(200, 20));
        jTFHost.setPreferredSize(new Dimension(100, 20));
        jTFHost.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jTFHostActionPerformed(evt);
            }
        });

        // Every key press in a field switches to edit mode, which hides the list until Save or
        // Cancel brings it back.
        jTFHost.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent evt) {
                jTFHostKeyPressed(evt);
            }
        });

        jPanel5.add(jTFHost);
        jLPort.setText("Port");
        jPanel5.add(jLPort);

        // The same default that jList1ValueChanged writes back when "<<New Host>>" is selected.
        jTFPort.setText("1972");
        jTFPort.setMinimumSize(new Dimension(100, 20));
        jTFPort.setPreferredSize(new Dimension(50, 20));
        jTFPort.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jTFPortActionPerformed(evt);
            }
        });

        jTFPort.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent evt) {
                jTFPortKeyPressed(evt);
            }
        });

        jPanel5.add(jTFPort);
        jPDati.add(jPanel5);
        jPanel6.setBackground(new Color(153, 204, 255));
        jLDati1R.setBackground(new Color(153, 204, 255));
        jLDati1R.setText("Description");
        jPanel6.add(jLDati1R);

        jTFDescription.setMinimumSize(new Dimension(200, 20));
        jTFDescription.setPreferredSize(new Dimension(100, 20));
        jTFDescription.addKeyListener(new KeyAdapter() {

            public void keyPressed(KeyEvent evt) {
                jTFDescriptionKeyPressed(evt);
            }

            public void keyTyped(KeyEvent evt) {
                jTFDescriptionKeyTyped(evt);
            }
        });

        jPanel6.add(jTFDescription);
        jPDati.add(jPanel6);
        getContentPane().add(jPDati, BorderLayout.CENTER);
        jPHeader.setBackground(new Color(153, 204, 255));
        jLabel7.setFont(new Font("Arial", 1, 24));
        jLabel7.setForeground(new Color(51, 51, 255));
        jLabel7.setText("Manage Remote Host");
        jPHeader.add(jLabel7);
        getContentPane().add(jPHeader, BorderLayout.NORTH);

        jPFooter.setBackground(new Color(153, 204, 255));
        jButton1.setBackground(new Color(153, 204, 255));
        jButton1.setText("Close");
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPFooter.add(jButton1);
        getContentPane().add(jPFooter, BorderLayout.SOUTH);
        jPGap2.setBackground(new Color(153, 204, 255));
        getContentPane().add(jPGap2, BorderLayout.EAST);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 480x236 window. On a 1920x1080 screen x is (1920-480)/2 = 720 and y is
        // (1080-236)/2 = 422.
        setBounds((screenSize.width - 480) / 2, (screenSize.height - 236) / 2, 480, 236);
    }

    /**
     * Enters edit mode: the list is hidden and Save/Cancel are shown, so no other entry can be
     * picked mid-edit.
     */
    private void jTFPortKeyPressed(KeyEvent evt) {
        jPList.setVisible(false);
        jPFunction.setVisible(true);
    }

    private void jTFPortActionPerformed(ActionEvent evt) {
    }

    /**
     * Same mode switch as for the port field.
     */
    private void jTFDescriptionKeyPressed(KeyEvent evt) {
        jPList.setVisible(false);
        jPFunction.setVisible(true);
    }

    private void jTFDescriptionKeyTyped(KeyEvent evt) {
    }

    private void jTFHostActionPerformed(ActionEvent evt) {
    }

    /**
     * Saves the current fields as a new XML document. The check only looks at length, so a single
     * space passes. The port text is written as typed, without a numeric check.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        if (this.jTFHost.getText().length() == 0 || this.jTFDescription.getText().length() == 0 || this.jTFPort.getText().length() == 0) {
            JOptionPane.showMessageDialog(null, "Some field is empty.\nPlease fulfil and retry.", "Error", JOptionPane.ERROR_MESSAGE);
        } else {
            try {
                DocumentBuilderFactory dbfHost = DocumentBuilderFactory.newInstance();
                DocumentBuilder dbHost = dbfHost.newDocumentBuilder();
                Document dHost = dbHost.newDocument();
                // The result is a hosts root with host, port and description as three sibling text
                // elements.
                Element eHosts = dHost.createElement("hosts");
                dHost.appendChild(eHosts);
                Element eHost = dHost.createElement("host");
                eHost.appendChild(dHost.createTextNode(this.jTFHost.getText()));
                eHosts.appendChild(eHost);
                Element ePort = dHost.createElement("port");
                ePort.appendChild(dHost.createTextNode(this.jTFPort.getText()));
                eHosts.appendChild(ePort);
                Element eDescription = dHost.createElement("description");
                eDescription.appendChild(dHost.createTextNode(this.jTFDescription.getText()));
                eHosts.appendChild(eDescription);
                TransformerFactory myTrFact = TransformerFactory.newInstance();
                Transformer myTr = null;
                try {
                    myTr = myTrFact.newTransformer();
                } catch (TransformerConfigurationException e) {
                    System.out.println("TCEx");
                }
                DOMSource mySour = new DOMSource(dHost);
                File myFile = new File(Public.p_PathUserDir, "host-" + this.jTFHost.getText() + ".xml");
                StreamResult myDest = new StreamResult(myFile);
                myTr.transform(mySour, myDest);
            } catch (TransformerException e) {
                System.out.println("TRANS EX");
                JOptionPane.showMessageDialog(null, "Host not saved.\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                return;
            } catch (Exception e) {
                System.out.println("IOException");
                JOptionPane.showMessageDialog(null, "Host not saved.\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // Reloads the list from disk so a new file appears, and returns to list mode. A failed
            // save returned above, in edit mode with the input kept.
            refresh();
        }
    }

    /**
     * Cancel discards edits by reloading: refresh returns to list mode and reselects the
     * placeholder, which resets the fields.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        refresh();
    }

    /**
     * Same mode switch as for the other fields.
     */
    private void jTFHostKeyPressed(KeyEvent evt) {
        jPList.setVisible(false);
        jPFunction.setVisible(true);
    }

    /**
     * Index 0 loads the defaults for a new host. An index above 0 loads a host file. An index of
     * -1, when nothing is selected, leaves the fields as they are.
     */
    private void jList1ValueChanged(ListSelectionEvent evt) {
        if (this.jList1.getSelectedIndex() == 0) {
            this.jTFHost.setText("");
            this.jTFPort.setText("1972");
            this.jTFDescription.setText("");
        } else if (this.jList1.getSelectedIndex() > 0) {
            String sFileName = (String) this.jList1.getSelectedValue();
            // The selected name is the key into htFileHostXml. Host is built from the file's
            // absolute path and supplies the three values.
            Host hHost = new Host(((File) htFileHostXml.get(sFileName)).getAbsolutePath());
            this.jTFHost.setText(hHost.getHost());
            // getPort is boxed and turned back into text for the field.
            this.jTFPort.setText(new Integer(hHost.getPort()).toString());
            this.jTFDescription.setText(hHost.getDescription());
        }
    }

    /**
     * Close only hides the dialog. If it is modal, hiding it returns control to whoever called
     * setVisible(true).
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }

    /**
     * Standalone launch: a modal dialog with a throwaway frame as parent, created on the event
     * thread.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new ManageRemoteHosts(new JFrame(), true).setVisible(true);
            }
        });
    }
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JFileChooser jFileChooser1;
    private JLabel jLDati1L;
    private JLabel jLDati1R;
    private JLabel jLPort;
    private JLabel jLabel7;
    private JList jList1;
    private JPanel jPDati;
    private JPanel jPFooter;
    /**
     * Save/Cancel panel, shown only in edit mode and always the opposite of jPList.
     */
    private JPanel jPFunction;
    private JPanel jPGap0;
    private JPanel jPGap1;
    private JPanel jPGap2;
    private JPanel jPHeader;
    /**
     * List panel, shown only in list mode.
     */
    private JPanel jPList;
    private JPanel jPLogo;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JScrollPane jScrollPane1;
    private JTextField jTFDescription;
    private JTextField jTFHost;
    private JTextField jTFPort;

    /**
     * Rebuilds the list from disk and resets the dialog. For example, two accepted files give
     * three entries: the placeholder plus both names. Host and description are cleared here. The
     * port field is reset by the selection handler when index 0 is selected.
     */
    private void refresh() {
        File fDb = new File(Public.p_PathUserDir);
        // Clearing both collections first keeps names of deleted files from lingering.
        vHost.clear();
        htFileHostXml.clear();
        File[] ssFileHostXml = fDb.listFiles(new FilterHostXml());
        vHost.add("<<New Host>>");
        for (int iFile = 0; iFile < ssFileHostXml.length; iFile++) {
            vHost.add(ssFileHostXml[iFile].getName());
            htFileHostXml.put(ssFileHostXml[iFile].getName(), ssFileHostXml[iFile]);
        }
        // Pushes the rebuilt Vector into the list. This replaces its model and clears the
        // selection, so the next line's selection is a real change.
        jList1.setListData(vHost);
        jPList.setVisible(true);
        jPFunction.setVisible(false);
        jTFHost.setText("");
        jTFDescription.setText("");
        // Selecting the placeholder runs jList1ValueChanged, which clears the fields and puts 1972
        // back in the port field.
        jList1.setSelectedIndex(0);
    }
}
