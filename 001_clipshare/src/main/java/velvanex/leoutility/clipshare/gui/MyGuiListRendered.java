/*
 * Draws each list cell as the description of a ClipObjectListItem with a text.gif icon loaded from
 * this class's package. Values of any other type fail the cast.
 */
package velvanex.leoutility.clipshare.gui;

import java.awt.Component;
import java.awt.Image;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

public class MyGuiListRendered extends DefaultListCellRenderer {
    public Component getListCellRendererComponent(JList list, Object value, int index,
						  boolean isSelected, boolean cellHasFocus) {
        
        Component cCella = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        ClipObjectListItem coliObj = (ClipObjectListItem)value;	
        setText(coliObj.getDescription());
        try {
            String sImg = "text.gif";
            // The image is read again for every cell drawn. Any failure is swallowed, so the cell
            // shows text only.
            Image image = ImageIO.read(new URL(getClass().getResource(sImg),sImg));
            if(image != null) {
                setIcon(new ImageIcon(image));
            }
        }catch(Exception e){}
        return cCella;
    }
}
