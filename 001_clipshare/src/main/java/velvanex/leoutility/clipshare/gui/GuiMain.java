/*
 * Launches the application by building the model, its view and the controller that links them. It
 * then asks the model's network server whether it opened, and on failure shows a modal error
 * dialog.
 */
package velvanex.leoutility.clipshare.gui;

import javax.swing.JFrame;

import velvanex.leoutility.clipshare.ClipShareModel;
import velvanex.leoutility.clipshare.exception.CommunicationException;
import velvanex.standard.gui.GuiError;

public class GuiMain {
    public static void main(String arg[]) {
        ClipShareModel cShareMod = new ClipShareModel();
        GuiView gvView = new GuiView(cShareMod);
        new GuiController(cShareMod, gvView);
        
        ///MESSAGGIO DI ERRORE IN CASO DI IMPOSSIBILITà AD APRIRE UNA PORTA DI CONNESSIONE
        if(!cShareMod.getNetServer().getServerStatus()) {
            // Code 101 marks the server-not-opened case reported to the dialog.
            CommunicationException e = new CommunicationException(101,"Server not opened","ServerSocket in Error");
            GuiError gError = new GuiError(new JFrame(), true, e);
            gError.setVisible(true);
        }
    }  
}
