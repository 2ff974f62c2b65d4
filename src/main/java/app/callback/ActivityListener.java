/*
 * Two callbacks: one for a completed purchase and one for a failed one.
 */
package app.callback;

/**
 * Receives the result of a purchase flow.
 */
public interface ActivityListener
{
	void onPurchased();
	void onPurchaseFailed();
}
