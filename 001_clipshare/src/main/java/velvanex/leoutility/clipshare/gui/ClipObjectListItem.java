package velvanex.leoutility.clipshare.gui;

import velvanex.leoutility.clipshare.data.ClipObject;

/**
 * Entry of the clip lists: the clip's index in the model, and its text's start as description.
 */
public class ClipObjectListItem {
    private int iPos;
    private ClipObject coObject;

    public ClipObjectListItem(int iPos, ClipObject coObject) {
        this.iPos = iPos;
        this.coObject = coObject;
    }

    public int getPos() {
        return iPos;
    }

    public String getDescription() {
        return coObject.getData(15);
    }
}
