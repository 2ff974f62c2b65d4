package app.callback;

import c.b.a.a.k;

/**
 * Receives the two subscription offers to show, or the failure to load them.
 */
public interface ActionListener
{
	void updatePrices(k oneSubscription, k twoSubscription);
	void showError();
}
