/*
 * Declares what an activity provides for its title bar: wiring the bar's views, back and flip
 * navigation, and setting title text and view state.
 */
package no.cyvaren.apps.forstehjelpsviseren.interfaces;

public interface ICanDoTitlebar {
	public void hookUpTitleBar();
	public boolean goBack();
	public boolean flipForward();
	public boolean flipBack();
	public void setTitleBarText(int id);
	public void setTitleBarViewState();
	public void setInitialTitleBarViewState();
}
