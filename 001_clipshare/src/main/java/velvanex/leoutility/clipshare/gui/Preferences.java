/*
 * Shows and saves the listen port. When the dialog is built, refresh reads the Config from the
 * passed ClipShareModel and puts its server port in the field. Save writes the field as a config
 * root holding a port element to config.xml in Public.p_PathUserDir, then hides the dialog. Close
 * just hides it. The model is only read here, so the new port reaches only the file.
 */
package velvanex.leoutility.clipshare.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import velvanex.leoutility.clipshare.ClipShareModel;
import velvanex.leoutility.clipshare.Public;
import velvanex.leoutility.clipshare.data.Config;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Preferences extends JDialog {
	
	/**
	 * The model supplied by the caller. refresh reads the current Config from it.
	 */
	ClipShareModel cShareModel;
	/**
	 * The Config last read from the model. It is used only to fill the port field.
	 */
	Config cConfig;
	
	/**
	 * refresh must run after initComponents because it writes into jTFPort. It replaces the 1972
	 * placeholder with the configured port.
	 */
	public Preferences(Frame parent, boolean modal, ClipShareModel cShareModel) {
		super(parent, modal);
		this.cShareModel = cShareModel;
		initComponents();
		refresh();
		this.setLocationRelativeTo(null); 
	}
	
	/**
	 * Builds a header, a centre panel with the port row, and a footer with Save and Close.
	 */
	private void initComponents() {
        jFileChooser1 = new JFileChooser();
        jPanel4 = new JPanel();
        jPHeader = new JPanel();
        jLabel7 = new JLabel();
        jPDati = new JPanel();
        jPanel5 = new JPanel();
        jLPort = new JLabel();
        jTFPort = new JTextField();
        jPFooter = new JPanel();
        jButton2 = new JButton();
        jButton1 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Manage DBConnection");
        setBackground(new Color(255, 255, 255));
        jPHeader.setBackground(new Color(153, 204, 255));
        jLabel7.setFont(new Font("Arial", 1, 24));
        jLabel7.setForeground(new Color(51, 51, 255));
        jLabel7.setText("Preferences");
        jPHeader.add(jLabel7);

        getContentPane().add(jPHeader, BorderLayout.NORTH);

        jPDati.setLayout(new GridLayout(2, 1));

        jPDati.setBackground(new Color(153, 204, 255));
        jPDati.setPreferredSize(new Dimension(170, 120));
        jPanel5.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 10));

        jPanel5.setBackground(new Color(153, 204, 255));
        jLPort.setText("Listen Port :");
        jPanel5.add(jLPort);

        // Only a placeholder: refresh overwrites it with the configured port.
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
        getContentPane().add(jPDati, BorderLayout.CENTER);
        jPFooter.setBackground(new Color(153, 204, 255));
        jButton2.setBackground(new Color(153, 204, 255));
        jButton2.setText("Save");
        jButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPFooter.add(jButton2);
        jButton1.setBackground(new Color(153, 204, 255));
        jButton1.setText("Close");
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPFooter.add(jButton1);
        getContentPane().add(jPFooter, BorderLayout.SOUTH);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres a 194x244 window. On a 1920x1080 screen x is (1920-194)/2 = 863 and y is
        // (1080-244)/2 = 418.
        setBounds((screenSize.width - 194) / 2, (screenSize.height - 244) / 2, 194, 244);
    }
    
    private void jTFPortKeyPressed(KeyEvent evt) {
    }
    
    private void jTFPortActionPerformed(ActionEvent evt) {
    }
    
    /**
     * Only emptiness is checked, so any non-empty text, numeric or not, is written to the file as
     * typed.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        if (this.jTFPort.getText().length() == 0) {
            JOptionPane.showMessageDialog(null, "Some field is empty.\nPlease fulfil and retry.", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        } else {
            try {
                DocumentBuilderFactory dbfConfig = DocumentBuilderFactory.newInstance();
                DocumentBuilder dbConfig = dbfConfig.newDocumentBuilder();
                Document dConfig = dbConfig.newDocument();
                // The resulting document is a config root with a single port text element.
                Element eConfig = dConfig.createElement("config");
                dConfig.appendChild(eConfig);
                Element ePort = dConfig.createElement("port");
                ePort.appendChild(dConfig.createTextNode(this.jTFPort.getText()));
                eConfig.appendChild(ePort);
                TransformerFactory myTrFact = TransformerFactory.newInstance();
                Transformer myTr = null;
                try {
                    myTr = myTrFact.newTransformer();
                } catch (TransformerConfigurationException e) {
                    System.out.println("TCEx");
                }
                DOMSource mySour = new DOMSource(dConfig);
                // The same file name is used on every save, so each save replaces the previous
                // config.xml.
                File myFile = new File(Public.p_PathUserDir, "config.xml");
                StreamResult myDest = new StreamResult(myFile);
                myTr.transform(mySour, myDest);
            } catch (TransformerException e) {
                System.out.println("TRANS EX");
                JOptionPane.showMessageDialog(null, "Preferences not saved.\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                return;
            } catch (Exception e) {
                System.out.println("IOException");
                JOptionPane.showMessageDialog(null, "Preferences not saved.\n" + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        // Only a saved port closes the dialog; after an error it stays open to correct or close.
        jButton1ActionPerformed(evt);
    }

    /**
     * Hides the dialog. If it is modal, this hands control back to the caller of setVisible(true).
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }

    /**
     * Standalone launch with a throwaway frame and a newly built ClipShareModel, run on the event
     * thread.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new Preferences(new JFrame(), true, new ClipShareModel()).setVisible(true);
            }
        });
    }
    private JButton jButton1;
    private JButton jButton2;
    private JFileChooser jFileChooser1;
    private JLabel jLPort;
    private JLabel jLabel7;
    private JPanel jPDati;
    private JPanel jPFooter;
    private JPanel jPHeader;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JTextField jTFPort;
    
	/**
	 * Reads the Config again and shows its port. Concatenating with an empty string turns the
	 * value getServerPort returns into text, for example 1972 into "1972".
	 */
	private void refresh() {
		cConfig = this.cShareModel.getConfig();
		jTFPort.setText(""+cConfig.getServerPort());
	}
}
