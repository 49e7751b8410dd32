/*
 * Connects the Swing view to the clipboard-sharing model by turning notifications from the view
 * into model calls. The view notifies with either a bare Integer opcode or a Vector whose first
 * element is the opcode and whose later elements are that operation's arguments. update reads the
 * opcode, casts the arguments by position and calls the matching model method; an unknown opcode
 * does nothing.
 */
package velvanex.leoutility.clipshare.gui;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import velvanex.leoutility.clipshare.ClipShareModel;
import velvanex.leoutility.clipshare.data.ClipObject;
import velvanex.leoutility.clipshare.data.Host;

import org.apache.log4j.Logger;

public class GuiController implements Observer {
    GuiView gvView;
    ClipShareModel cShareMod;
    
    /**
     * Opcode values carried in the notification argument; 0 is also the value used when the
     * argument is neither an Integer nor a Vector.
     */
    public static final int OPERATION_UNKNOWN = 0;
    public static final int OPERATION_INSERTOBJ = 1;
    public static final int OPERATION_CHANGEOBJTYPE = 2;
    public static final int OPERATION_SENDOBJ = 3;
    public static final int OPERATION_SETLISTEN = 4;
    public static final int OPERATION_REFRESHHOSTS = 5;
    public static final int OPERATION_REFRESHCONFIG = 6;
    
    private static Logger logger = org.apache.log4j.Logger.getLogger(GuiController.class.getName());
    
    public GuiController(ClipShareModel cShareMod, GuiView gvView) {
        this.gvView = gvView;
        this.cShareMod = cShareMod;
        // Registering here is what routes the view's notifications into update; without it the
        // controller receives nothing.
        gvView.addObserver(this);
    }
    /**
     * Leaves both fields null and registers with no view, so update must not be reached on such an
     * instance.
     */
    public GuiController() { }
    
    public void update(Observable observable, Object arg) {
        int iOperation = OPERATION_UNKNOWN;
        Vector vArg = null;
        ClipObject coObject = null;
        Host hHost = null;
        int iObjectPos = 0;
        int iNewObjType = 0;
        boolean bRun = false;
        
        if(arg instanceof Integer) {
            iOperation = (Integer) arg;
        }
        // Operations 1 to 4 read their arguments from vArg, so they must arrive as a Vector; 5 and
        // 6 work in either form.
        if(arg instanceof Vector) {
            vArg = (Vector) arg;
            iOperation = (Integer) vArg.elementAt(0);
        }
        
        if(iOperation==OPERATION_INSERTOBJ) {     
            logger.info("Controller : OPERAZIONE DI PASTE");
            // Expected Vector layout: [1, ClipObject].
            coObject = (ClipObject) vArg.elementAt(1);
            cShareMod.insertObject(coObject);
        }
        
        if(iOperation==OPERATION_CHANGEOBJTYPE) {     
            logger.info("Controller : OPERATION_CHANGEOBJTYPE");
            // Layout [2, Integer position, Integer new type].
            iObjectPos = (Integer) vArg.elementAt(1);
            iNewObjType = (Integer) vArg.elementAt(2);
            cShareMod.changeObjectType(iObjectPos, iNewObjType);
        }
        
        if(iOperation==OPERATION_SENDOBJ) {     
            logger.info("Controller : OPERATION_SENDOBJ");
            coObject = (ClipObject) vArg.elementAt(1);
            // Layout [3, ClipObject, Host]; the object is sent to that host.
            hHost = (Host) vArg.elementAt(2);
            cShareMod.sendObject(coObject,hHost);
        }
        
        if(iOperation==OPERATION_SETLISTEN) {     
            logger.info("Controller : OPERATION_SETLISTEN");
            // Layout [4, Boolean]; unboxing throws if the element is null.
            bRun = (Boolean) vArg.elementAt(1);
            cShareMod.setListen(bRun);
        }
        
        if(iOperation==OPERATION_REFRESHHOSTS) {     
            logger.info("Controller : OPERATION_REFRESHHOSTS");
            cShareMod.refreshHosts();
        }
        
        if(iOperation==OPERATION_REFRESHCONFIG) {     
            logger.info("Controller : OPERATION_REFRESHCONFIG");
            cShareMod.refreshConfig();
        }
    }
}
