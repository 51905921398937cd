/*
 * Keeps a back stack of pages shown one at a time in a single container. showPage and
 * showPageWithListener replace the container's child, push the page being left and make the new
 * one current. goBack and goBackWithListener pop the last pushed page and restore it; with nothing
 * left they finish the activity or pass null to the listener. Each switch hides the keyboard and
 * runs updateButtons, and the current page is kept outside the stack.
 */
package com.dallanex.creditcard.android;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PageStack {
	/**
	 * Not in viewKeys; it is pushed only when another page replaces it.
	 */
	private View currentView = null;//    储存当前的页面
	/**
	 * Only grows, so generated keys never repeat within one instance: default0, default1 and so
	 * on.
	 */
	private int counter = 0;// 只是做了默认的页面key的计数器
	/**
	 * On a repeated tag the map keeps only the latest view while viewKeys holds the key twice, so
	 * the second pop of that key returns null.
	 */
	private Map<String, View> viewMap = new LinkedHashMap<String, View>();//   页面map
	/**
	 * Push order of keys; the last element is the top.
	 */
	private List<String> viewKeys = new ArrayList<String>();//   页面key的栈
	private ViewGroup container; //    页面容器
	private Context context = null;//上下文
	private HomePanel pageHolder = null;//页面的持有

	public PageStack(Context context, ViewGroup container, HomePanel pageHolder) {
		this.context = context;
		this.container = container;
		this.pageHolder = pageHolder;
	}

	private void pushView(View view) {
		if (view == null) {
			return;
		}
		// A tag that is null or has an empty string form gets a generated key instead.
		Object tag = view.getTag();
		if (tag == null || "".equals(tag.toString())) {
			String defaultKey = "default" + counter++;
			viewKeys.add(defaultKey);
			viewMap.put(defaultKey, view);
		} else {
			viewKeys.add(tag.toString());
			viewMap.put(tag.toString(), view);
		}
	}
	//取出上一个页面
	private View popView() {
		View v = null;
		// Returns null when the stack is empty.
		if (hasViews()) {
			String key = viewKeys.remove(viewKeys.size() - 1);
			v = viewMap.remove(key);
		}

		return v;
	}

	private boolean hasViews(){
		return stackSize() >= 1;
	}

	private int stackSize() {
		return viewKeys.size();
	}
    //     关闭键盘操作
	private void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// With an Activity context the decor view's token is used and the view argument is
		// ignored, so null is accepted there; otherwise the view must be non-null.
		if (context instanceof Activity) {
			Activity ac = (Activity) context;
			View decorView = ac.getWindow().getDecorView();
			imm.hideSoftInputFromWindow(decorView.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} else {
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
    //返回上一个页面
	public void goBack() {
		// The page being left is not pushed, so going back drops it.
		View previousView = popView();
		if (previousView != null) {
			hideKeyboard(previousView);
			container.removeAllViews();
			updateButtons(previousView, currentView);//更新按钮状态
			container.addView(previousView);
			currentView = previousView;
			// Clears any focus left in the restored page, then asks for focus on the page itself.
			currentView.clearFocus();
			if (!currentView.hasFocus()) {
				currentView.requestFocus(); // 获得焦点
			}
		} else {
			if (currentView != null) {
				hideKeyboard(currentView);
			}

			// 没有上一个页面时关闭Activity
			if (context instanceof Activity) {
			 finishActivity();
			}
		}
	}

	private void finishActivity() {
		Activity a = (Activity) context;
		a.finish();
	}
    //展示页面
	public void showPage(View child) throws Exception {
		// Checked before the container is emptied, so a null child leaves the screen unchanged.
		if (child == null) {
			throw new Exception("view is null");
		}
		hideKeyboard(currentView);
		container.removeAllViews();
		updateButtons(child, currentView);
		container.addView(child);
		if(currentView != null){
			pushView(currentView);
		}
		currentView = child;
	}

	/**
	 * Toggles the back buttons only when moving to or from ResultPage, MorePage or AgreementPage;
	 * other transitions leave visibility as it was.
	 */
	public void updateButtons(View currentPage, View prePage) {  //根据前后页面更新按钮显示
		Button backToResultButton = (Button) pageHolder
				.findViewById(R.id.dallanex_back_to_result);     //返回  按钮
		Button backButton = (Button) pageHolder.findViewById(R.id.dallanex_back);

		if (backToResultButton != null) {
			Class<? extends View> currentClass = currentPage.getClass();
			// Example: leaving ResultPage makes the back-to-result button visible, entering
			// ResultPage hides it, and a move between two other pages leaves it alone.
			if (currentClass == ResultPage.class
					|| (prePage != null && prePage.getClass() == ResultPage.class)) {
				if (currentClass == ResultPage.class) {
					backToResultButton.setVisibility(View.GONE);

				} else if (prePage.getClass() == ResultPage.class) {
					backToResultButton.setVisibility(View.VISIBLE);
				}
			}
		}

		if (backButton != null) {
			Class<? extends View> currentClass = currentPage.getClass();
			if (currentClass == MorePage.class
					|| (prePage != null && prePage.getClass() == MorePage.class)) {
				if (currentClass == MorePage.class) {
					backButton.setVisibility(View.GONE);
				} else if (prePage.getClass() == MorePage.class) {
					backButton.setVisibility(View.VISIBLE);
				}
			}
			// Entering AgreementPage hides the back button and leaving it shows it again, as with
			// MorePage.
			if (currentClass == AgreementPage.class 					|| (prePage != null && prePage.getClass() == AgreementPage.class)) {
				if (currentClass == AgreementPage.class) {
					backButton.setVisibility(View.GONE);
				} else if (prePage.getClass() == AgreementPage.class) {
					backButton.setVisibility(View.VISIBLE);
				}
			}

			// MorePage always hides the back button, whatever the AgreementPage check above did.
			if (currentClass == MorePage.class) {
				backButton.setVisibility(View.GONE);
			}
		}
          //页面埋点......
		LogUtil.logEvent(
				context,
				PageNames.pageName(currentPage.getClass()),
				"10000001",
				prePage != null ? "from " + PageNames.pageName(prePage.getClass())
						: "from 其他应用");
		TextView titleView = (TextView) pageHolder
				.findViewById(R.id.dallanex_title);
		if (titleView != null && currentPage != null) {
			 titleView.setText(""); //标题赋值
		}

	}

	public void showPageWithListener(View child, PageListener listener)
			throws Exception {
		if (child == null) {
			throw new Exception("view is null");
		}
		hideKeyboard(currentView);
		container.removeAllViews();
		updateButtons(child, currentView);
		// Runs after updateButtons but before the child is added and currentView changes, so
		// getCurrentView still returns the page being left, which OrientationPageListener logs.
		if (listener != null) {
			listener.onPageShown(child);
		}
		container.addView(child);
		if(currentView != null){
			pushView(currentView);
		}
		currentView = child;
	}

	public void goBackWithListener(PageListener listener) {
		View previousView = popView();
		if (previousView != null) {
			hideKeyboard(previousView);
			container.removeAllViews();
			if (listener != null) {
				// Here the listener runs before updateButtons, the reverse of
				// showPageWithListener.
				listener.onPageShown(previousView);
			}
			updateButtons(previousView, currentView);
			container.addView(previousView);
			currentView = previousView;
			currentView.clearFocus();
			if (!currentView.hasFocus()) {
				currentView.requestFocus();
			}
		} else {

			// With a listener an empty stack hands it null and nothing finishes; only without a
			// listener does an Activity finish, returning early.
			if (listener != null) {
				listener.onPageShown(previousView);

			} else {
				if (context instanceof Activity) {
					finishActivity();
					return;
				}
			}
			// Reached only when a listener took the empty case or the context is not an Activity.
			if (currentView != null) {
				hideKeyboard(currentView);
			}
		}
	}

	public View getCurrentView() {
		return currentView;
	}
}
