/*
 * Callback that receives an approval result or a notice message.
 */
package app.callback;

public interface ResultCallback
{
	public void onConfirmed(boolean approved);
	public void onNotice(String message);
}
