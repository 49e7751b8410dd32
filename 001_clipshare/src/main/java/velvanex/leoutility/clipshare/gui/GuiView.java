package velvanex.leoutility.clipshare.gui;

import java.awt.Component;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.StringReader;
import java.util.Observable;
import java.util.Observer;
import java.util.Properties;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.ListCellRenderer;

import velvanex.leoutility.clipshare.ClipShareModel;
import velvanex.leoutility.clipshare.Public;
import velvanex.leoutility.clipshare.data.ClipObject;
import velvanex.leoutility.clipshare.data.Host;
import velvanex.leoutility.clipshare.exception.CommunicationException;
import velvanex.leoutility.clipshare.exception.GuiException;
import velvanex.standard.clipboard.GenericClipboard;
import velvanex.standard.gui.GuiAbout;
import velvanex.standard.gui.GuiError;
import velvanex.standard.net.internet.BrowserControl;

import org.apache.log4j.Logger;

/**
 * Swing frame that observes ClipShareModel to redraw itself and forwards user actions to its own
 * observers as coded messages: 1 add object, 2 move object, 3 send, 4 server on or off, 5 reload
 * hosts, 6 reload preferences.
 */
public class GuiView extends javax.swing.JFrame implements java.util.Observer
{
	private static Logger logger = Logger.getLogger(GuiView.class.getName());
	
	/**
	 * Oggetto utilizzato per inviare segnali alle classi (problematica della "cascata di eventi")
	 */
	GuiViewObservable gvObservable = new GuiViewObservable();
	/**
	 * Il modello di oggetti (cShareModel) utilizzato nella classe.
	 */
	ClipShareModel cShareModel;
	
	/** Creates new form */
	public GuiView(ClipShareModel cShareModel)
	{
		// INIT IL MODELLO DATI CHE LA VIEW DOVRA' BISOGNA PER AGGIORNARE QUANTO VISUALIZZATO
		this.cShareModel = cShareModel;
		// QUESTO OGGETTO "OSSERVA" IL MODELLO, QUESTO COSI' QUANDO IL MODELLO VIENE AGGIORNATO LA
		// GESTIONE DI AGGIORNAMENTO DELLA VISUALIZZAZIONE VIENE DELEGATA AL METODO "update"
		this.cShareModel.addObserver(this);
		// Avvio grafica
		start();
	}
	
	/** Creates new form */
	public GuiView()
	{
		this(new ClipShareModel());
	}
	
	/**
	 * Avvia un istanza di se stesso
	 */
	public void start()
	{
		// Generazione grafica
		initComponents();
		// Init Dati grafici iniziali
		initDisplay();
		// Visibilità della grafica
		setVisible(true);
		// Refreshare dati visuali (gestione grafica oggetti)
		refreshDisplay();
	}
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()
	{//GEN-BEGIN:initComponents
		jPanel6 = new javax.swing.JPanel();
		jPanel2 = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		jPanel5 = new javax.swing.JPanel();
		jPanel8 = new javax.swing.JPanel();
		jPLeft = new javax.swing.JPanel();
		jTPClipboard = new javax.swing.JTabbedPane();
		jPPasted = new javax.swing.JPanel();
		jSPPasted = new javax.swing.JScrollPane();
		jListP = new javax.swing.JList();
		jPSent = new javax.swing.JPanel();
		jSPSent = new javax.swing.JScrollPane();
		jListS = new javax.swing.JList();
		jPReceived = new javax.swing.JPanel();
		jSPReceived = new javax.swing.JScrollPane();
		jListR = new javax.swing.JList();
		jTPClipboardAction = new javax.swing.JPanel();
		jBPaste = new javax.swing.JButton();
		jPRight = new javax.swing.JPanel();
		jPNetMachine = new javax.swing.JPanel();
		jListHost = new javax.swing.JList();
		jPanel1 = new javax.swing.JPanel();
		jPNetMachineAction = new javax.swing.JPanel();
		jBTransfer = new javax.swing.JButton();
		jPanel7 = new javax.swing.JPanel();
		jPanel4 = new javax.swing.JPanel();
		jLabel1 = new javax.swing.JLabel();
		jMenuBar1 = new javax.swing.JMenuBar();
		jMFile = new javax.swing.JMenu();
		jMPreferences = new javax.swing.JMenuItem();
		jSeparator2 = new javax.swing.JSeparator();
		jMExit = new javax.swing.JMenuItem();
		jMNetWork = new javax.swing.JMenu();
		jCBMIAccept = new javax.swing.JCheckBoxMenuItem();
		jSeparator1 = new javax.swing.JSeparator();
		jMRemoteHosts = new javax.swing.JMenuItem();
		jMHelp = new javax.swing.JMenu();
		jMHomePage = new javax.swing.JMenuItem();
		jMAbout = new javax.swing.JMenuItem();
		
		// A one-row grid with a single child, so jPanel2 fills the whole content pane.
		getContentPane().setLayout(new java.awt.GridLayout(1, 0));
		
		setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		
		jPanel2.setLayout(new java.awt.BorderLayout(0, 10));
		
		jPanel2.setBackground(new java.awt.Color(153, 204, 255));
		jPanel3.setLayout(new java.awt.BorderLayout());
		
		jPanel3.setBackground(new java.awt.Color(153, 204, 255));
		jPanel5.setBackground(new java.awt.Color(153, 204, 255));
		jPanel3.add(jPanel5, java.awt.BorderLayout.WEST);
		
		// GridLayout gives both columns equal width, with a 10 pixel gap between them.
		jPanel8.setLayout(new java.awt.GridLayout(1, 2, 10, 0));
		
		jPanel8.setBackground(new java.awt.Color(153, 204, 255));
		jPLeft.setLayout(new java.awt.BorderLayout(0, 5));
		
		jPLeft.setBackground(new java.awt.Color(153, 204, 255));
		jPLeft.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 50));
		jTPClipboard.setBackground(new java.awt.Color(153, 204, 255));
		jTPClipboard.setFont(new java.awt.Font("Tahoma", 0, 11));
		jTPClipboard.setMinimumSize(new java.awt.Dimension(36, 68));
		jTPClipboard.setPreferredSize(new java.awt.Dimension(136, 150));
		jPPasted.setLayout(new java.awt.GridLayout(1, 0));
		
		// Only the Pasted list is single-selection. Sent and Received keep the default multiple
		// selection, where getSelectedValue returns the first selected item.
		jListP.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		jSPPasted.setViewportView(jListP);
		
		jPPasted.add(jSPPasted);
		
		jTPClipboard.addTab("Pasted", jPPasted);
		
		jPSent.setLayout(new java.awt.GridLayout(1, 0));
		
		jSPSent.setViewportView(jListS);
		
		jPSent.add(jSPSent);
		
		jTPClipboard.addTab("Sent", jPSent);
		
		jPReceived.setLayout(new java.awt.GridLayout(1, 0));
		
		jListR.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				jListRMouseClicked(evt);
			}
		});
		
		
		jSPReceived.setViewportView(jListR);
		
		jPReceived.add(jSPReceived);
		
		jTPClipboard.addTab("Received", jPReceived);
		
		jPLeft.add(jTPClipboard, java.awt.BorderLayout.CENTER);
		
		jTPClipboardAction.setLayout(new java.awt.GridBagLayout());
		
		jTPClipboardAction.setBackground(new java.awt.Color(153, 204, 255));
		jTPClipboardAction.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, 50));
		jBPaste.setBackground(new java.awt.Color(153, 204, 255));
		jBPaste.setFont(new java.awt.Font("Tahoma", 0, 11));
		jBPaste.setText("Paste");
		jBPaste.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jBPasteActionPerformed(evt);
			}
		});
		
		
		// Default GridBagConstraints keep the button at its preferred size, centred in the strip.
		jTPClipboardAction.add(jBPaste, new java.awt.GridBagConstraints());
		
		jPLeft.add(jTPClipboardAction, java.awt.BorderLayout.SOUTH);
		
		jPanel8.add(jPLeft);
		
		jPRight.setLayout(new java.awt.BorderLayout(0, 5));
		
		jPRight.setBackground(new java.awt.Color(153, 204, 255));
		jPNetMachine.setLayout(new java.awt.BorderLayout(0, 10));
		
		jPNetMachine.setBackground(new java.awt.Color(153, 204, 255));
		jListHost.setBorder(new javax.swing.border.TitledBorder(""));
		jListHost.addMouseListener(new java.awt.event.MouseAdapter()
		{
			public void mouseClicked(java.awt.event.MouseEvent evt)
			{
				jListHostMouseClicked(evt);
			}
		});
		
		jListHost.addMouseMotionListener(new java.awt.event.MouseMotionAdapter()
		{
			public void mouseDragged(java.awt.event.MouseEvent evt)
			{
				jListHostMouseDragged(evt);
			}
		});
		
		
		jPNetMachine.add(jListHost, java.awt.BorderLayout.CENTER);
		
		jPanel1.setBackground(new java.awt.Color(153, 204, 255));
		jPanel1.setMinimumSize(new java.awt.Dimension(100, 10));
		jPanel1.setPreferredSize(new java.awt.Dimension(100, 10));
		jPNetMachine.add(jPanel1, java.awt.BorderLayout.NORTH);
		
		jPRight.add(jPNetMachine, java.awt.BorderLayout.CENTER);
		
		jPNetMachineAction.setLayout(new java.awt.GridBagLayout());
		
		jPNetMachineAction.setBackground(new java.awt.Color(153, 204, 255));
		jBTransfer.setBackground(new java.awt.Color(153, 204, 255));
		jBTransfer.setFont(new java.awt.Font("Tahoma", 0, 11));
		jBTransfer.setText("Transfer");
		jBTransfer.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jBTransferActionPerformed(evt);
			}
		});
		
		
		jPNetMachineAction.add(jBTransfer, new java.awt.GridBagConstraints());
		
		jPRight.add(jPNetMachineAction, java.awt.BorderLayout.SOUTH);
		
		jPanel8.add(jPRight);
		
		jPanel3.add(jPanel8, java.awt.BorderLayout.CENTER);
		
		jPanel7.setBackground(new java.awt.Color(153, 204, 255));
		jPanel3.add(jPanel7, java.awt.BorderLayout.EAST);
		
		jPanel2.add(jPanel3, java.awt.BorderLayout.CENTER);
		
		jPanel4.setBackground(new java.awt.Color(153, 204, 255));
		jPanel4.setMinimumSize(new java.awt.Dimension(155, 26));
		jLabel1.setBackground(new java.awt.Color(255, 102, 102));
		jLabel1.setFont(new java.awt.Font("Tahoma", 0, 11));
		jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		jLabel1.setText("Author : ");
		jLabel1.setAlignmentY(0.0F);
		jLabel1.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
		jLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jLabel1.setMaximumSize(new java.awt.Dimension(300, 17));
		jLabel1.setPreferredSize(new java.awt.Dimension(230, 14));
		jPanel4.add(jLabel1);
		
		jPanel2.add(jPanel4, java.awt.BorderLayout.SOUTH);
		
		getContentPane().add(jPanel2);
		
		jMenuBar1.setBackground(new java.awt.Color(153, 204, 255));
		jMFile.setBackground(new java.awt.Color(153, 204, 255));
		jMFile.setText("File");
		jMPreferences.setBackground(new java.awt.Color(153, 204, 255));
		jMPreferences.setText("Preferences");
		jMPreferences.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jMPreferencesActionPerformed(evt);
			}
		});
		
		jMFile.add(jMPreferences);
		
		jMFile.add(jSeparator2);
		
		jMExit.setBackground(new java.awt.Color(153, 204, 255));
		jMExit.setText("Exit");
		jMExit.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jMExitActionPerformed(evt);
			}
		});
		
		jMFile.add(jMExit);
		
		jMenuBar1.add(jMFile);
		
		jMNetWork.setBackground(new java.awt.Color(153, 204, 255));
		jMNetWork.setText("NetWork");
		jCBMIAccept.setBackground(new java.awt.Color(153, 204, 255));
		jCBMIAccept.setText("Accept Clipboard");
		jCBMIAccept.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jCBMIAcceptActionPerformed(evt);
			}
		});
		
		jMNetWork.add(jCBMIAccept);
		
		jMNetWork.add(jSeparator1);
		
		jMRemoteHosts.setBackground(new java.awt.Color(153, 204, 255));
		jMRemoteHosts.setText("Network Machines");
		jMRemoteHosts.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jMRemoteHostsActionPerformed(evt);
			}
		});
		
		jMNetWork.add(jMRemoteHosts);
		
		jMenuBar1.add(jMNetWork);
		
		jMHelp.setBackground(new java.awt.Color(153, 204, 255));
		jMHelp.setText("Help");
		jMHomePage.setBackground(new java.awt.Color(153, 204, 255));
		jMHomePage.setText("Author's HomePage");
		jMHomePage.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jMHomePageActionPerformed(evt);
			}
		});
		
		jMHelp.add(jMHomePage);
		
		jMAbout.setBackground(new java.awt.Color(153, 204, 255));
		jMAbout.setText("About");
		jMAbout.addActionListener(new java.awt.event.ActionListener()
		{
			public void actionPerformed(java.awt.event.ActionEvent evt)
			{
				jMAboutActionPerformed(evt);
			}
		});
		
		jMHelp.add(jMAbout);
		
		jMenuBar1.add(jMHelp);
		
		setJMenuBar(jMenuBar1);
		
		pack();
	}//GEN-END:initComponents
	
	private void jListRMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jListRMouseClicked
	{//GEN-HEADEREND:event_jListRMouseClicked
		// Only a double click acts; a single click just changes the selection.
		if (evt.getClickCount() == 2)
		{
			ClipObjectListItem coliObj = (ClipObjectListItem)jListR.getSelectedValue();
			// Nessun elemento selezionato: niente da mettere in clipboard
			if (coliObj == null)
				return;
			// The list item stores the object's index in the model, so the object is read back
			// from the model rather than from the list.
			ClipObject coObject = cShareModel.getObject(coliObj.getPos());
			// Mettere in clipboard
			put_in_clipboard(coObject);
		}
	}//GEN-LAST:event_jListRMouseClicked
	
	private void jMPreferencesActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMPreferencesActionPerformed
	{//GEN-HEADEREND:event_jMPreferencesActionPerformed
		// The reload and restart messages are sent after setVisible returns, whether or not
		// anything was changed in the dialog.
		Preferences mPreferences = new Preferences(this, true, cShareModel);
		mPreferences.setVisible(true);
		// CHIAMARE IL RELOAD DELLE PREFERENZE DA PARTE DEL CONTROLLER
		gvObservable.setChanged();
		// Code 6 asks the controller to reload the preferences. It goes out before the restart so
		// the server starts again after the reload.
		gvObservable.notifyObservers(new Integer(GuiController.OPERATION_REFRESHCONFIG));
		// CHIAMARE IL RESTART DEL SERVER DA PARTE DEL CONTROLLER
		Vector vParamSend = new Vector();
		// The restart is two messages in this order, [4, FALSE] then [4, TRUE], so the server
		// stops and then starts again after code 6 asked for the preferences to be reloaded. The
		// last message sent decides the final listen state.
		vParamSend.add(new Integer(GuiController.OPERATION_SETLISTEN));
		// Server Off
		vParamSend.add(Boolean.FALSE);
		this.gvObservable.setChanged();
		gvObservable.notifyObservers(vParamSend);
		// CHIAMARE IL RESTART DEL SERVER DA PARTE DEL CONTROLLER
		vParamSend = new Vector();
		vParamSend.add(new Integer(GuiController.OPERATION_SETLISTEN));
		// Server On
		vParamSend.add(Boolean.TRUE);
		this.gvObservable.setChanged();
		gvObservable.notifyObservers(vParamSend);
	}//GEN-LAST:event_jMPreferencesActionPerformed
	
	private void jListHostMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jListHostMouseClicked
	{//GEN-HEADEREND:event_jListHostMouseClicked
		// A double click on a host sends the clip selected in the visible tab, the same as the
		// Transfer button.
		if (evt.getClickCount() == 2)
		{
			// Spedire messaggio sulla rete
			transferCliptoHost();
		}
	}//GEN-LAST:event_jListHostMouseClicked
	
	private void jListHostMouseDragged(java.awt.event.MouseEvent evt)//GEN-FIRST:event_jListHostMouseDragged
	{//GEN-HEADEREND:event_jListHostMouseDragged
	}//GEN-LAST:event_jListHostMouseDragged
	
	private void jMRemoteHostsActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMRemoteHostsActionPerformed
	{//GEN-HEADEREND:event_jMRemoteHostsActionPerformed
		ManageRemoteHosts mRemoteHosts = new ManageRemoteHosts(this, true);
		mRemoteHosts.setVisible(true);
		// CHIAMARE IL RELOAD MAPPA DA PARTE DEL CONTROLLER
		gvObservable.setChanged();
		// Code 5 asks the controller to reload the host map once setVisible returns.
		gvObservable.notifyObservers(new Integer(GuiController.OPERATION_REFRESHHOSTS));
	}//GEN-LAST:event_jMRemoteHostsActionPerformed
	
	private void jMAboutActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMAboutActionPerformed
	{//GEN-HEADEREND:event_jMAboutActionPerformed
		Properties p = new Properties();
		p.setProperty("FULLNAME", Public.getApplFullName());
		p.setProperty("VERSION", "1.0");
		p.setProperty("AUTHOR_NAME", "Mario Rossi");
		p.setProperty("AUTHOR_EMAIL", "mario.rossi@mail.example");
		p.setProperty("AUTHOR_HOMEPAGE", "http://www.author.example");
		GuiAbout gaAbout = new GuiAbout(this, true, p);
		gaAbout.setVisible(true);
	}//GEN-LAST:event_jMAboutActionPerformed
	
	private void jMHomePageActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMHomePageActionPerformed
	{//GEN-HEADEREND:event_jMHomePageActionPerformed
		BrowserControl.displayURL("http://www.author.example");
	}//GEN-LAST:event_jMHomePageActionPerformed
	
	private void jCBMIAcceptActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jCBMIAcceptActionPerformed
	{//GEN-HEADEREND:event_jCBMIAcceptActionPerformed
		// Server On Off
		Vector vParamSend = new Vector();
		vParamSend.add(new Integer(GuiController.OPERATION_SETLISTEN));
		// Server On / Off
		vParamSend.add(new Boolean(!cShareModel.getNetServer().getListenStatus()));
		gvObservable.setChanged();
		gvObservable.notifyObservers(vParamSend);
	}//GEN-LAST:event_jCBMIAcceptActionPerformed
	
	private void jMExitActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jMExitActionPerformed
	{//GEN-HEADEREND:event_jMExitActionPerformed
		// This exits the JVM with status 0 directly, as closing the window does through
		// EXIT_ON_CLOSE.
		System.exit(0);
	}//GEN-LAST:event_jMExitActionPerformed
	
	private void jBTransferActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jBTransferActionPerformed
	{//GEN-HEADEREND:event_jBTransferActionPerformed
		// Spedire messaggio sulla rete
		transferCliptoHost();
	}//GEN-LAST:event_jBTransferActionPerformed
	
	private class PostProcessor implements KeyEventPostProcessor 
	{
		/**
		 * This is registered with the current KeyboardFocusManager, so it sees key events from
		 * whichever component has focus, after that component has handled them. Every Ctrl+V press
		 * adds the clipboard text as a new pasted item, even when a focused text field has already
		 * pasted it. Returning true for every event stops any later post-processor from seeing key
		 * events.
		 */
		public boolean postProcessKeyEvent(KeyEvent e) 
		{
			/*
			 * Listener scatenato solo dall'incollamento di testo in Clipboard
			 */
			if (e.getID() == KeyEvent.KEY_PRESSED) 
			{
				if (e.isControlDown() && e.getKeyCode() == KeyEvent.VK_V) 
				{
					// Simulo
					// evento per la aggiugnere la Clipboard incollata :
					jBPasteActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
				}
			}
			// Stop nella gestione dell'evento
			return true;
		}
	}

	/**
	 * Paste shows the Pasted tab and wraps the current clipboard text in a ClipObject marked
	 * text/plain with type 1 (pasted). It then sends [1, ClipObject] so the controller adds it to
	 * the model. The list changes only when the model notifies this view.
	 */
	private void jBPasteActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_jBPasteActionPerformed
	{
		// PASTE DA CLIPBOARD
		jTPClipboard.setSelectedComponent(jPPasted);
		// Istanzio operazioni sulla clipboard generica
		GenericClipboard gcClipboard = new GenericClipboard();
		// Inserisco il testo in clipboard come parametro di inizzializzazione del reader stringa da clipboard
		StringReader srClipboard = new StringReader(gcClipboard.getClipBoardString());
		// Creo l'oggetto da inserire nel modello
		ClipObject coObject = new ClipObject(srClipboard);
		// Attribuisco il mime type
		coObject.setMime("text/plain");
		// Attribuisco la tipologia (incollato)
		coObject.setType(ClipShareModel.OBJTYPE_PASTED);
		// Parametri inviati al C (Controller)
		Vector vParam = new Vector();
		// IL COMUNICATOR CHIAMANTE DEVE DELEGARE AL CONTROLLER L'INSTALLAZIONE DEL NUOVO OGGETTO NEL 
		// MODELLO DATI
		// OPERAZIONE INSTALLAZIONE OGGETTO SU MODELLO DATI
		vParam.add(new Integer(GuiController.OPERATION_INSERTOBJ));
		// AGGIUNGO L'OGGETTO GIà PRONTO DA AGGIUNGERE AL MODELLO
		vParam.add(coObject);
		// Observable.notifyObservers does nothing unless the changed flag is set, and it clears
		// the flag after notifying, so every notify in this class needs its own setChanged just
		// before it.
		this.gvObservable.setChanged();
		this.gvObservable.notifyObservers(vParam);
	}//GEN-LAST:event_jBPasteActionPerformed
	
	/**
	 * Metodo di notifica centralizzato, riceve una notifica da un oggetto
	 * gestito (in obj invece l'oggetto stesso che sta mandando la modifica).
	 */
	public void update(Observable o, Object arg)
	{
		// QUI ARRIVANO LE NOTIFICHE "DETERMINATE" DI AGGIORNAMENTO DALLE CLASSI
		// CHE SI APPROCCIANO ALL'INTERFACCIA DEL MODELLO
		// AL MODELLO UTILIZZATO VERRA DELEGATO IL COMPITO DI AVVISARE DI ALCUNI EVENTI
		// ESTERNI (FINE OPERAZIONE O ALTRO) PER CUI VIENE NOTIFICATA LA VIEW PER ATTIVARE
		// I GET DAL MODELLO ED AGGIORNARE COSI' LA VIEW
		logger.info("View : REFRESH DA MODEL");
		
		// La notifica di aggiornamento proveniente dal Model puo' essere "tipizzata"
		// int e k dal model, oppure in generale con un Vector dove il primo elemento
		// da flag della segnalazione (int) e il secondo parametro l'oggetto passato
		// dal model
		
		int iOperation = ClipShareModel.OPERATION_UNKNOWN;
		// A model notification is either an Integer code or a Vector whose element 0 is an Integer
		// code. Only code 1 is acted on here, and it must arrive as a Vector with the received
		// ClipObject at index 1. Any other value leaves iOperation at 0 and only refreshes.
		Vector vArg = null;
		// Se e' una keyNotify
		if (arg instanceof Integer)
			iOperation = ((Integer) arg).intValue();
		// Se e' un Vector
		if (arg instanceof Vector)
		{
			vArg = (Vector) arg;
			iOperation = ((Integer) vArg.elementAt(0)).intValue();
		}
		// Gestione RICEZIONE AVVENUTA
		if (iOperation == ClipShareModel.OPERATION_RECEIVED)
		{
			System.out.println("View : RITORNO OPERAZIONE DI RECEIVED");
			
			ClipObject coObject = (ClipObject) vArg.elementAt(1);
			// Messaggio Ricezione Clipboard OK
			// Messaggio di conferma
			// This question is asked for every received clip. Answering No or closing the dialog
			// leaves the clip only in the Received tab.
			int iConfirm = JOptionPane.showConfirmDialog(null, "Incoming Clipboard in the \"Received\" Tab.\ndo you want to insert in YOUR Clipboard ? ",
					"ClipShare Event", JOptionPane.YES_NO_OPTION);
			if (iConfirm == JOptionPane.YES_OPTION)
				// PUT IN CLIPBOARD RECEIVED
				put_in_clipboard(coObject);
		}
		// refreshare la grafica/stato da mettere in visualizzazione
		refreshDisplay();
	}
	
	/**
	 * Refresh del display di Visualizzazione
	 */
	public void refreshDisplay()
	{
		// Vettori dell'oggetto lista
		DefaultListModel dlmListP = new DefaultListModel();
		// Fresh list models are installed on every refresh, so any selection in the three lists is
		// lost. Each item keeps its model index i, which later handlers pass to getObject. An
		// object with a type other than 1 (pasted), 2 (sent) or 3 (received) is shown in no tab.
		DefaultListModel dlmListS = new DefaultListModel();
		DefaultListModel dlmListR = new DefaultListModel();
		// SET LIST MODEL
		jListP.setModel(dlmListP);
		jListS.setModel(dlmListS);
		jListR.setModel(dlmListR);
		// SET THE RENDER TO SHOW ELEMENTS
		ListCellRenderer lcrGui = new MyGuiListRendered();
		jListP.setCellRenderer(lcrGui);
		jListS.setCellRenderer(lcrGui);
		jListR.setCellRenderer(lcrGui);
		
		// scorro tutti gli oggetti del modello e li sposto negli opportuni vettori
		// secondo la loro tipologia (1 incollati, 2 spediti, 3 ricevuti)
		for (int i = 0; i < cShareModel.getObjectsCount(); i++)
		{
			ClipObject coObject = cShareModel.getObject(i);
			logger.debug("Item : " + i + " " + coObject.getType() + " " + coObject.getMime() + " " + coObject.getData(15));
			ClipObjectListItem coliObj = new ClipObjectListItem(i, coObject);
			if (coObject.getType() == ClipShareModel.OBJTYPE_PASTED)
				dlmListP.addElement(coliObj);
			if (coObject.getType() == ClipShareModel.OBJTYPE_SENT)
				dlmListS.addElement(coliObj);
			if (coObject.getType() == ClipShareModel.OBJTYPE_RECEIVED)
				dlmListR.addElement(coliObj);
		}
		// The check box follows the server's listen status on each refresh, not its own clicks.
		jCBMIAccept.setState(cShareModel.getNetServer().getListenStatus());
		
		// VISUALIZZAZIONE USER (GUI)
		DefaultListModel dlmListHost = new DefaultListModel();
		// The host list is rebuilt the same way, so a selected host is cleared on every refresh,
		// including after each model notification.
		ListCellRenderer lcrHost = new MyHostListRendered();
		jListHost.setCellRenderer(lcrHost);
		jListHost.setModel(dlmListHost);
		for (int i = 0; i < cShareModel.getHostsCount(); i++)
		{
			Host hHost = cShareModel.getHost(i);
			dlmListHost.addElement(hHost);
		}
	}
	
	/**
	 * Trasferisco la clipboard all'host selezionato nelle varie liste disponibili...
	 * 
	 */
	private void transferCliptoHost()
	{
		// The clip to send is the selection in whichever tab is showing. With nothing selected
		// there, the error branch runs and no message is sent.
		Component cTab = jTPClipboard.getSelectedComponent();
		ClipObjectListItem coliObj = null;
		// SELEZIO IL TIPO DI CLIPBOARD DA TRASFERIRE RISPETTO ALLA VISUALIZZATA
		if (cTab.equals(jPPasted))
			coliObj = (ClipObjectListItem) jListP.getSelectedValue();
		if (cTab.equals(jPSent))
			coliObj = (ClipObjectListItem) jListS.getSelectedValue();
		if (cTab.equals(jPReceived))
			coliObj = (ClipObjectListItem) jListR.getSelectedValue();
		// Se l'oggetto non è selezionato viene mostrato un errore
		if (coliObj != null)
		{
			// prelevo l'oggetto dal modello
			ClipObject coObject = this.cShareModel.getObject(coliObj.getPos());
			// The send request is the Vector [3, ClipObject, Host], where the host is whatever
			// jListHost has selected at this moment.
			Host hHost = (Host) jListHost.getSelectedValue();
			// DELEGO AL CONTROLLER IN INVIO DI QUESTO OGGETTO SULLA RETE
			Vector vParamSend = new Vector();
			// OPERAZZIONE AL CONTROLLER PER IL SEND
			vParamSend.add(new Integer(GuiController.OPERATION_SENDOBJ));
			// AGGIUNGO L'OGGETTO CHE E' STATO RECUPERATO E CHE B' NECESSARIO SPEDIRE
			vParamSend.add(coObject);
			// ALLO STESSO MODO DEVO PASSARE ANCHE L'HOST DOVE SPEDIRLO.
			vParamSend.add(hHost);
			// CommunicationException must be unchecked for this catch to compile, since
			// notifyObservers declares no exceptions. It can only come from an observer throwing
			// while it handles the send, because observers run synchronously in this thread. When
			// it does, the move to Sent, the tab switch and the confirmation are all skipped.
			try
			{
				// IL COMUNICATOR ALL'ESTERNO VERRA' NOTIFICATO DELLA RICHIESTA DI OPERAZIONE DI SEND
				this.gvObservable.setChanged();
				this.gvObservable.notifyObservers(vParamSend);
				// Se non ci sono stati errori, l'oggetto lo metto a posto di quello attuale
				// PERCIO' PETTO GLI OGGETTI NELLE POSIZIONI CORRETTE, UTILIZZANTO IL CONTROLLER
				Vector vParam = new Vector();
				// Operazione di spostamento oggetto
				vParam.add(new Integer(GuiController.OPERATION_CHANGEOBJTYPE));
				// posizione dell'oggetto da spostare
				vParam.add(new Integer(coliObj.getPos()));
				// verso sent
				vParam.add(new Integer(ClipShareModel.OBJTYPE_SENT));
				// Stesso meccanismo di view observable
				this.gvObservable.setChanged();
				// [2, position, 2] asks the controller to set the object at that model position to
				// type 2. It then leaves its current tab and appears under Sent on the next
				// refresh.
				this.gvObservable.notifyObservers(vParam);
				// Rendo visibile l'oggetto spostato nei sentItem
				jTPClipboard.setSelectedComponent(jPSent);
				// AVVISO IL CLIENT TUTTO CORRETTO
				// Messaggio di conferma
				int iTypeMsg = JOptionPane.INFORMATION_MESSAGE;
				JOptionPane.showMessageDialog(null, "Clipboard Sent.\n", "ClipShare Event", iTypeMsg);
			}
			catch (CommunicationException ce)
			{
				// MESSAGGIO DI ERRORE!
				GuiError gError = new GuiError(this, true, ce);
				gError.setVisible(true);
			}
		}
		else
		{
			// ERRORE PER CLIPBOARD NON SELEZIONATA
			// MESSAGGIO DI ERRORE!
			GuiError gError = new GuiError(this, true, new GuiException(10, "Item not selected", null));
			// Shown when the visible tab has no selection; nothing is sent to the controller.
			gError.setVisible(true);
		}
	}
	
	/**
	 * Metodo che mette l'oggetto in Clipboard
	 * 
	 * @param coObject
	 */
	private void put_in_clipboard(ClipObject coObject)
	{
		// carico l'oggetto nella clipboard
		byte[] bClip = coObject.getObject();
		GenericClipboard gcClip = new GenericClipboard();
		gcClip.setClipboardString(new String(bClip, java.nio.charset.StandardCharsets.UTF_8));
		// seppure coObject sia messo in scrittura sulla clipboard,
		// viene lasciato nella lista per altre operazioni
		// Messaggio di conferma
		int iTypeMsg = JOptionPane.INFORMATION_MESSAGE;
		// The object stays in its list after being copied, so it can be sent or pasted again.
		JOptionPane.showMessageDialog(null, "Object pasted in Clipboard.\n", "ClipShare Event", iTypeMsg);
	}
	
	/**
	 * Metodo per init di default dei dati
	 */
	public void initDisplay()
	{
		// INIT DAL MODELLO DATI COSTANTE LA PARTE DI DATI VISIVI DEL FRAME
		// TITOLO FRAMEWORK
		setTitle(Public.getApplFullNameWithVersion());
		// This replaces the placeholder label text set in initComponents.
		jLabel1.setText("Author : " + Public.getAuthorFullNameWithEMail());
		// CENTRATURA DEL FRAME SULLO SCREEN
		setLocationRelativeTo(null);
		
		KeyboardFocusManager manager = KeyboardFocusManager
				.getCurrentKeyboardFocusManager();
		// Each call adds one more post-processor to the shared manager and none is ever removed.
		// If start or initDisplay runs again on a frame, each Ctrl+V pastes once per registration.
		manager.addKeyEventPostProcessor(new PostProcessor());
	}
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JButton jBPaste;
	private javax.swing.JButton jBTransfer;
	private javax.swing.JCheckBoxMenuItem jCBMIAccept;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JList jListHost;
	private javax.swing.JList jListP;
	private javax.swing.JList jListR;
	private javax.swing.JList jListS;
	private javax.swing.JMenuItem jMAbout;
	private javax.swing.JMenuItem jMExit;
	private javax.swing.JMenu jMFile;
	private javax.swing.JMenu jMHelp;
	private javax.swing.JMenuItem jMHomePage;
	private javax.swing.JMenu jMNetWork;
	private javax.swing.JMenuItem jMPreferences;
	private javax.swing.JMenuItem jMRemoteHosts;
	private javax.swing.JMenuBar jMenuBar1;
	private javax.swing.JPanel jPLeft;
	private javax.swing.JPanel jPNetMachine;
	private javax.swing.JPanel jPNetMachineAction;
	private javax.swing.JPanel jPPasted;
	private javax.swing.JPanel jPReceived;
	private javax.swing.JPanel jPRight;
	private javax.swing.JPanel jPSent;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JPanel jPanel5;
	private javax.swing.JPanel jPanel6;
	private javax.swing.JPanel jPanel7;
	private javax.swing.JPanel jPanel8;
	private javax.swing.JScrollPane jSPPasted;
	private javax.swing.JScrollPane jSPReceived;
	private javax.swing.JScrollPane jSPSent;
	private javax.swing.JSeparator jSeparator1;
	private javax.swing.JSeparator jSeparator2;
	private javax.swing.JTabbedPane jTPClipboard;
	private javax.swing.JPanel jTPClipboardAction;
	// End of variables declaration//GEN-END:variables
	
	public void addObserver(Observer o)
	{
		gvObservable.addObserver(o);
	}
}
