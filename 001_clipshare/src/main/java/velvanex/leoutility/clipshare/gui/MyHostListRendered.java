/*
 * Draws each list cell as the description of a Host with a host.gif icon from this class's
 * package. Values of any other type fail the cast.
 */
package velvanex.leoutility.clipshare.gui;

import java.awt.Component;
import java.awt.Image;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

import velvanex.leoutility.clipshare.data.Host;

public class MyHostListRendered extends DefaultListCellRenderer {
    
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {   
        Component cCella = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        Host hHost = (Host)value;
        try {
            String sImg = "host.gif";
            // The image is read again for each cell. A failed load is swallowed and leaves the
            // cell without an icon.
            Image image = ImageIO.read(new URL(getClass().getResource(sImg),sImg));
            if(image != null) {
                setIcon(new ImageIcon(image));
            }
        }catch(Exception e){}
        setText(hHost.getDescription());
        return cCella;
    }
}
