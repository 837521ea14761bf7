/*
 * ListView with a pull-to-refresh header and a footer that triggers page loading. Touch events
 * drive a four-step state machine: a drag that starts while the first item is visible lowers the
 * header through its top padding, and letting go past a threshold enters REFRESHING and calls the
 * ActionCallback. When scrolling stops with the footer as the last visible row, the Callback runs.
 * The caller then reports back through onLoadComplete, setResultSize and onRefreshComplete, which
 * reset loadingMore, allLoaded and the header.
 */
package com.galdatec.vwytapp.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galdatec.vwytapp.main.R;

public class AutoListView extends ListView implements AbsListView.OnScrollListener  {
	
	/**
	 * These are the values of state. Touch handling and onRefreshComplete change it, and
	 * updateHeaderState redraws the header for each new value.
	 */
	private final static int DONE				= 0; // 初始状态，header不可见
	private final static int PULL_TO_REFRESH	= 1; // 下拉可以刷新的状态
	private final static int RELEASE_TO_REFRESH = 2; // 松开就开刷新的状态
	private final static int REFRESHING 		= 3; // 正在刷新中
	
	/**
	 * setResultSize compares each result size with this value: a page of exactly this many rows
	 * means more may follow.
	 */
	private int pageSize = 10; 					 	//分页加载，一页的条数，默认10
	private boolean loadEnabled=true;				//系统是否启用翻页功能
	
	private View footerView;						//底部提示到底判断
	private TextView loadFullView;					//到底了
	private TextView noDataView;					//无数据
	private TextView moreView;						//更多
	private ProgressBar loadingView;				//滚动条

	private View headerView;						//下拉刷新头部
	private ImageView arrowView;					//下拉刷新图片
	private TextView tipView;						//下拉刷新，松手刷新
	private TextView lastUpdateView;				//上次刷新的时间
	private ProgressBar refreshingView;				//正在刷新的状态

	private ActionCallback refreshListener;			//下拉刷新监听接口 
	private Callback loadListener;					//上拉加载接口 
	/**
	 * Set only by an ACTION_DOWN while the first item is visible and cleared on every up or
	 * cancel, so moves from other gestures leave the header alone.
	 */
	private boolean pulling;						//用来判断是不是在拉，
	private boolean loadingMore;					//用来判断是不是在刷新状态
	/**
	 * Set by setResultSize; while it is true, the footer starts no further load.
	 */
	private boolean allLoaded;						//无数据加载时 或者小于默认条目 displayCount
	private int state;								//当前的状态，0：初始，1：下拉刷新，2：松开刷新，3：正在刷新
	private int startY;								//第一次触摸点的位置
	private int firstVisibleItem;					//第一个item显示在列表中
	private int scrollState;						//当前滚动的状态

	private LayoutInflater inflater;
	/**
	 * The header's measured natural height; a top padding of minus this value hides the header
	 * completely.
	 */
	private int headerHeight;						//刷新头的高度：用于计算paddingtop
	/**
	 * The top padding from the header layout, restored while refreshing so the whole header shows.
	 */
	private int headerPaddingTop;
	private RotateAnimation flipUpAnimation;		//箭头向上翻转动画
	private RotateAnimation flipDownAnimation;		//箭头向下复位动画

	
	public AutoListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	public AutoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public AutoListView(Context context) {
		super(context);
		init(context);
	}
	
	
	private void init(Context context) {
		//设置动画
		flipUpAnimation = new RotateAnimation(0, -180,RotateAnimation.RELATIVE_TO_SELF, 0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(100);
		// Both animations keep their end angle, so the arrow stays turned until the next state
		// change clears it.
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180,0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(100);
		flipDownAnimation.setFillAfter(true);
		//footerView实例以及内容组件初始化并设置
		inflater = LayoutInflater.from(context);
		footerView = inflater.inflate(R.layout.zxxx_listview_footer, null);
		loadFullView = (TextView) footerView.findViewById(R.id.loadFull);
		noDataView = (TextView) footerView.findViewById(R.id.noData);
		moreView = (TextView) footerView.findViewById(R.id.more);
		loadingView = (ProgressBar) footerView.findViewById(R.id.loading);
		//Header实例以及内容组件初始化并设置
		headerView = inflater.inflate(R.layout.zxxx_pull_to_refresh_header, null);
		arrowView = (ImageView) headerView.findViewById(R.id.arrow);
		tipView = (TextView) headerView.findViewById(R.id.tip);
		lastUpdateView = (TextView) headerView.findViewById(R.id.lastUpdate);
		refreshingView = (ProgressBar) headerView.findViewById(R.id.refreshing);
		headerPaddingTop = headerView.getPaddingTop();
		//测量header的高度
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();//设置headerView的高度
		// For example, a measured height of 80 px gives a top padding of -80, which pushes the
		// header fully above the list.
		setHeaderPadding(-headerHeight);//header顶部位移到不可见

		addHeaderView(headerView);
		addFooterView(footerView);
		setOnScrollListener(this);
	}
	/**
	 * 设置header的顶部padding
	 * @param height
	 */
	private void setHeaderPadding(int height) {
		headerView.setPadding(headerView.getPaddingLeft(), height,headerView.getPaddingRight(), headerView.getPaddingBottom());
		headerView.invalidate();
	}
	
	private void measureView(View headerView) {
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		// A view inflated with a null parent has no layout params, so full width and wrapped
		// height are assumed.
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int heightSpec;
		// A fixed positive height is measured exactly; otherwise the height is unconstrained, so
		// the header reports its natural size.
		if (lp.height > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(lp.height,MeasureSpec.EXACTLY);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
		}
		headerView.measure(widthSpec, heightSpec);
	}
	
	/**手指放在屏幕上滑动*/
	private void handleTouchMove(MotionEvent ev) {
		if (pulling) {
			int y = (int) ev.getY();
			int space = y - startY;// 下拉的距离
			// Example with headerHeight 80 and startY 100: a finger at 150 gives space 50 and
			// padding -30, so 50 px of header show. At 210, space 110 passes 100 and, during a
			// touch scroll, the state becomes RELEASE_TO_REFRESH.
			int paddingTop = space - headerHeight;// 当前距离顶部的距离
			switch (state) {
				case DONE: // 初始状态
					// The first downward move only changes the state; the padding follows on the
					// next move.
					if (space > 0) {
						state = PULL_TO_REFRESH; //切换到下拉态
						updateHeaderState();
					}
					break;
				case PULL_TO_REFRESH: // 下拉可以刷新的状态
					setHeaderPadding(paddingTop);
					//切换到释放状态
					if (scrollState == SCROLL_STATE_TOUCH_SCROLL && space > headerHeight + 20) {
						state = RELEASE_TO_REFRESH;
						updateHeaderState();
					}
					break;
				case RELEASE_TO_REFRESH:// 松开就开刷新的状态
					setHeaderPadding(paddingTop);
					// Dragging back under the threshold returns to PULL_TO_REFRESH, and reaching
					// or passing the start point collapses the header. A space of exactly
					// headerHeight + 20 keeps the current state.
					if (space > 0 && space < headerHeight + 20) {
						state = PULL_TO_REFRESH;
						updateHeaderState();
					} else if (space <= 0) {
						state = DONE;
						updateHeaderState();
					}
					break;
			}
		}
	}
	
	private void checkAutoLoad(AbsListView view, int scrollState) {
		//滑动到底就加载 
		if (loadEnabled && scrollState == SCROLL_STATE_IDLE) {
			try {
				// Loads only when the footer is the last visible row, no load is pending and more
				// data may exist. loadingMore is set after onLoad returns, so onLoadComplete has
				// to come after that. Any exception here is swallowed and leaves loadingMore as it
				// was.
				if (!loadingMore && view.getLastVisiblePosition() == view.getPositionForView(footerView) && !allLoaded) {
					onLoad();
					loadingMore = true;
				}
			} catch (Exception e) {
				
			}
		}	
	}
	
	private void updateHeaderState() {
		switch (state) {
			case DONE:// 初始状态
				setHeaderPadding(-headerHeight);//复位到不可见
				tipView.setText(R.string.pull_to_refresh);
				refreshingView.setVisibility(View.GONE);
				arrowView.clearAnimation();
				arrowView.setImageResource(R.drawable.pull_to_refresh_arrow);
				break;
			case PULL_TO_REFRESH: // 下拉可以刷新的状态
				arrowView.setVisibility(View.VISIBLE);
				tipView.setVisibility(View.VISIBLE);
				lastUpdateView.setVisibility(View.VISIBLE);
				refreshingView.setVisibility(View.GONE);
				tipView.setText(R.string.pull_to_refresh);
				arrowView.clearAnimation();
				arrowView.setAnimation(flipDownAnimation);
				break;
			case RELEASE_TO_REFRESH: // 松开就开刷新的状态
				arrowView.setVisibility(View.VISIBLE);
				tipView.setVisibility(View.VISIBLE);
				lastUpdateView.setVisibility(View.VISIBLE);
				refreshingView.setVisibility(View.GONE);
				tipView.setText(R.string.pull_to_refresh);
				tipView.setText(R.string.release_to_refresh);
				arrowView.clearAnimation();
				arrowView.setAnimation(flipUpAnimation);
				break;

			case REFRESHING: // 正在刷新中
				// The header's layout padding is restored so the spinner row shows fully while the
				// refresh runs.
				setHeaderPadding(headerPaddingTop); // 显示高度为padding高度
				refreshingView.setVisibility(View.VISIBLE);
				arrowView.clearAnimation();
				arrowView.setVisibility(View.GONE);
				tipView.setVisibility(View.GONE);
				lastUpdateView.setVisibility(View.GONE);
				break;
		}
	}
	
	/**
	 * 启动下拉刷新的视图
	 */
	public void onRefresh() {
		if (refreshListener != null) {
			refreshListener.execute();
		}
	}
	/**
	 * 刷新完毕后显示时间
	 */
	public void onRefreshComplete(String updateTime) {
		// Puts updateTime into the lastUpdateTime string and then collapses the header. Call it
		// when a refresh ends so the header leaves REFRESHING.
		lastUpdateView.setText(getContext().getString(R.string.lastUpdateTime, updateTime));
		state = DONE;
		updateHeaderState();
	}
	/**
	 * 启动页面加载
	 */
	public void onLoad() {
		if (loadListener != null) {
			loadListener.run();
		}
	}
	/**
	 * 更新刷新时间
	 */
	public void updateRefreshTime() {
		onRefreshComplete(CommonUtil.getCurrentTime());
	}
	/**
	 * 完成页面加载
	 */
	public void onLoadComplete() {
		// Has to be called once a page has arrived, or checkAutoLoad will start no further load.
		loadingMore = false;
	}
	
	public int getPageSize() {
		return pageSize;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		// Kept so that ACTION_DOWN can tell whether the list is at its top.
		this.firstVisibleItem = firstVisibleItem;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Stored for handleTouchMove, which enters the release state only during a touch scroll.
		this.scrollState = scrollState;
		checkAutoLoad(view, scrollState);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (firstVisibleItem == 0) {
					pulling = true;
					startY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Letting go before the threshold collapses the header, and letting go past it
				// starts the refresh. The event is always passed on to ListView afterwards, so
				// normal scrolling still works.
				if (state == PULL_TO_REFRESH) {
					state = DONE;
					updateHeaderState();
				} else if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					updateHeaderState();
					onRefresh();
				}
				pulling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				handleTouchMove(event);
				break;	
		}
		return super.onTouchEvent(event);
	}
	
	/** 系统是否启用翻页功能**/
	public void setLoadEnable(boolean loadEnable) {
		this.loadEnabled = loadEnable;
		// Disabling removes the footer; enabling again does not add it back.
		if (!loadEnable) {
			removeFooterView(footerView);// 移除footview
		}
	}
	/**
	 * 上拉加载回调接口
	 * @param loadListener
	 */
	public void setOnLoadListener(Callback loadListener) {
		// Setting a listener turns loading back on, even after setLoadEnable(false).
		this.loadEnabled = true;
		this.loadListener = loadListener;
	}
	/**
	 *  下拉刷新回调接口
	 * @param refreshListener
	 */
	public void setOnRefreshListener(ActionCallback refreshListener) {
		this.refreshListener = refreshListener;
	}
	/** 设置分页加载一页大小**/
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	/** 设置分页加载结果大小**/
	public void setResultSize(int resultSize) {
		// With pageSize 10: 0 rows shows the no-data text and 7 rows the end text, and both set
		// allLoaded. 10 rows shows the more text and the spinner and clears allLoaded. Any other
		// value, such as 12 or a negative number, changes nothing.
		if(resultSize==0){  //无数据加载时
			allLoaded=true;
			loadFullView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			moreView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
		}else if(resultSize>0 && resultSize<pageSize){  //小于默认条目 displayCount
			allLoaded=true;
			loadFullView.setVisibility(View.VISIBLE);
			loadingView.setVisibility(View.GONE);
			moreView.setVisibility(View.GONE);
			noDataView.setVisibility(View.GONE);
		}else if(resultSize == pageSize){
			allLoaded=false;
			loadFullView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			moreView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		}
	}
	
}
