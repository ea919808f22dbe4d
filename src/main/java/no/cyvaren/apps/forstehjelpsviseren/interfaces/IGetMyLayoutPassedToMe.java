/*
 * Callback that receives the retailer collection once a background parse has succeeded.
 */
package no.cyvaren.apps.forstehjelpsviseren.interfaces;

import no.cyvaren.apps.forstehjelpsviseren.objs.RetailersCollection;

public interface IGetMyLayoutPassedToMe {
	public void insertLayoutElements(RetailersCollection r);
}
