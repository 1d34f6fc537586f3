package evrotor.swipelistview;

/**
 * Callbacks from a swipe list view. Every position is an index in the adapter. onDismiss receives
 * positions sorted in reverse, so removing items in array order keeps the remaining indices valid.
 * onChangeSwipeMode is the only callback that returns a value, which lets the listener choose the
 * swipe mode for that single item.
 */
public interface SwipeListViewListener {

	/**
	 * Sets the callback called when item is opened 
	 * @param position - item position in adapter
	 * @param toRight
	 */
	public void onOpened(int position, boolean toRight);
	
	/**
	 * Sets the callback called when item is closed
	 * @param position - item position in adapter
	 * @param fromRight
	 */
	public void onClosed(int position, boolean fromRight);
	
	/**
	 * Sets the callback called when list of items are changed.
	 */
	public void onListChanged();
	
	/**
	 * Sets the callback called when user moved item
	 * @param position - item position in adapter
	 * @param x - new X axis value
	 */
	public void onMove(int position, float x);
	
	/**
	 * Sets the callback called when user starts opening an item
	 */
	public void onStartOpen(int position, int action, boolean right);
	
	/**
	 * Sets the callback called when user start close items
	 */
	public void onStartClose(int position, boolean right);
	
	/**
	 * Called when users clicks on a front view
	 * @param position - item position in adapter
	 */
	public void onClickFrontView(int position);
	
	/**
	 * Called when users clicks on a back view
	 * @param position - item position in adapter
	 */
	public void onClickBackView(int position);
	
	/**
	 * Sets the callback called when user dismiss item
	 * @param reverseSortedPositions - item position in adapter in reverse sorted order
	 */
	public void onDismiss(int[] reverseSortedPositions);
	
	/**
	 * Sets the callback called when user choice item
	 * @param position - item position in adapter
	 * @param selected - selected or not
	 */
	public void onChoiceChanged(int position, boolean selected);
	
	/**
	 * Sets the callback called when user start choice items
	 */
	public void onChoiceStarted();
	
	/**
	 * Sets the callback called when user end choice items
	 */
	public void onChoiceEnded();
	
	/**
	 * Sets the callback called when user change the first visiable item
	 */
	public void onFirstListItem();
	
	/**
	 * Sets the callback called when user change the last visiable item
	 */
	public void onLastListItem();
	
	/**
	 * Sets the callback called when user change SWIPE_MODE for item
	 */
	public int onChangeSwipeMode(int position);
}
