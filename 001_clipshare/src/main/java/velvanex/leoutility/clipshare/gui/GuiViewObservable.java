package velvanex.leoutility.clipshare.gui;

import java.util.Observable;

/**
 * Classe che estende Observable andando a rendere pubblico il metodo setChanged().
 */
class GuiViewObservable extends Observable
{
	/**
	 * Widens the protected setChanged so GuiView can flag each notification.
	 */
	public void setChanged()
	{
		super.setChanged();
	}
}
