/*
 * Runs a paged help screen with a content pager of up to eight pages and a horizontal strip of
 * eight menu entries, each with an underline. Scrolling the pager underlines and centres the
 * matching menu entry, and tapping an entry hands its index to the pager. Reaching page 7 opens
 * SearchActivity and closes the help screen. The firstTime preference decides whether that last
 * page exists: the first visit keeps it and clears the flag, and later visits remove it.
 */
package rs.bayer.agrarweather;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class HelpActivity extends MainActivity {

	LockingHorizontalScrollView mScrollView;
	HorizontalScrollView horizontalScrollViewMenu;
	// linear layouts
	LinearLayout lMenu0;
	LinearLayout lMenu1;
	LinearLayout lMenu2;
	LinearLayout lMenu3;
	LinearLayout lMenu4;
	LinearLayout lMenu5;
	LinearLayout lMenu6;
	LinearLayout lMenu7;
	// lines
	View mLine0;
	View mLine1;
	View mLine2;
	View mLine3;
	View mLine4;
	View mLine5;
	View mLine6;
	View mLine7;

	// view sets
	View[] menuLines;
	/**
	 * Both arrays are indexed by page position and must stay in the same order as the pages.
	 */
	LinearLayout[] menuTextLayouts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		selectedMenu = -1;
		actionBar.setSubtitle(Html.fromHtml("<small>"+getString(R.string.subtitle_pomoc)+"</small>"));

		setContentView(R.layout.activity_help);
		horizontalScrollViewMenu = (HorizontalScrollView) findViewById(R.id.horizontalScrollViewMenu);

		// lines
		mLine0 = findViewById(R.id.mLine0);
		mLine1 = findViewById(R.id.mLine1);
		mLine2 = findViewById(R.id.mLine2);
		mLine3 = findViewById(R.id.mLine3);
		mLine4 = findViewById(R.id.mLine4);
		mLine5 = findViewById(R.id.mLine5);
		mLine6 = findViewById(R.id.mLine6);
		mLine7 = findViewById(R.id.mLine7);

		menuLines = new View[] { mLine0, mLine1, mLine2, mLine3, mLine4, mLine5, mLine6, mLine7 };

		// text layouts
		lMenu0 = (LinearLayout) findViewById(R.id.lMenu0);
		lMenu1 = (LinearLayout) findViewById(R.id.lMenu1);
		lMenu2 = (LinearLayout) findViewById(R.id.lMenu2);
		lMenu3 = (LinearLayout) findViewById(R.id.lMenu3);
		lMenu4 = (LinearLayout) findViewById(R.id.lMenu4);
		lMenu5 = (LinearLayout) findViewById(R.id.lMenu5);
		lMenu6 = (LinearLayout) findViewById(R.id.lMenu6);
		lMenu7 = (LinearLayout) findViewById(R.id.lMenu7);

		menuTextLayouts = new LinearLayout[] { lMenu0, lMenu1, lMenu2, lMenu3, lMenu4, lMenu5, lMenu6, lMenu7 };

		// paged content scroller
		mScrollView = (LockingHorizontalScrollView) findViewById(R.id.scrollview);
		// attach scroll listener
		mScrollView.setOnScrollChangedListener(new LockingHorizontalScrollView.ScrollChangedListener() {
			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				setUnderline(mScrollView.getPosition());
				// Finishing after starting the search screen keeps Back from returning to the help
				// pages.
				if (mScrollView.getPosition() == 7) {
					Intent intent = new Intent(context, SearchActivity.class);
					startActivity(intent);
					finish();
				}
			}
		});

		// text layout click listeners
		for (int i = 0; i < menuTextLayouts.length; i++) {
			// The loop index is copied into a final local because the anonymous listener can only
			// capture final values.
			final int position = i;
			menuTextLayouts[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mScrollView.setPosition(position);
				}
			});
		}

		// The default of true makes a missing preference count as the first run.
		if (!BayerWeather.sharedPreferences.getBoolean("firstTime", true)) {
			// after the first run, drop the last page and its menu entry
			WideLinearLayout wideLinearLayout = (WideLinearLayout) findViewById(R.id.wideLL);
			// Index 7 is removed from both containers together, so pages 0 to 6 still line up with
			// their menu entries.
			wideLinearLayout.removeViewAt(7);
			LinearLayout linearMenuHolder = (LinearLayout) findViewById(R.id.linearMenuHolder);
			linearMenuHolder.removeViewAt(7);
		} else {
			// commit writes synchronously, so the flag is stored before the screen continues.
			BayerWeather.editor = BayerWeather.sharedPreferences.edit();
			BayerWeather.editor.putBoolean("firstTime", false);
			BayerWeather.editor.commit();
		}

		setUnderline(0);
	}

	/**
	 * Position must be within 0 to 7 to index both arrays.
	 */
	protected void setUnderline(int position) {
		for (int i = 0; i < menuLines.length; i++) {
			menuLines[i].setVisibility(View.INVISIBLE);
		}
		menuLines[position].setVisibility(View.VISIBLE);

		// scroll horizontal scroll view
		int center = horizontalScrollViewMenu.getScrollX() + horizontalScrollViewMenu.getWidth() / 2;
		View v = menuTextLayouts[position];
		int viewLeft = v.getLeft();
		int viewWidth = v.getWidth();
		int toScrollBy = viewLeft + viewWidth / 2 - center;
		horizontalScrollViewMenu.scrollBy(toScrollBy, 0);
	}
}
