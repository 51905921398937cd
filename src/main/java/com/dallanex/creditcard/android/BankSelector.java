/*
 * Builds the bank selection panel: a row of tabs, one per bank group, above a holder that shows
 * the chosen tab's grid. createView drives setup. It creates the shared select listener, builds
 * tabs either straight from the order's bank groups or with an all-cards tab inserted at index 0
 * when the order has payment elements, and then wires tab clicks and the grid holder. Each tab's
 * tag is its index as a string, mapping it back into groups. selectedTab follows the tab on
 * screen, while activeTab and currentGroup catch up only when syncActiveTab runs after a pick.
 */
package com.dallanex.creditcard.android;

import android.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BankSelector {
	
	protected float density;
	private LinearLayout gridHolder;
	/**
	 * Grids of all tabs, in tab order, for resetGrids.
	 */
	private BankGrid[] grids;
	/**
	 * Shared by every grid; initListener must create it before any tab is built.
	 */
	private OnViewStateListener selectListener;
	private ArrayList<BankListInfo> groups;
	private List<BankTab> tabs = new ArrayList<BankTab>();
	/**
	 * Tab whose grid holds the current choice; it can differ from selectedTab until syncActiveTab
	 * runs.
	 */
	public BankTab activeTab;
	public BankListInfo currentGroup;
	DallanexActivity activity;
	final BankController controller;
	static final String emptyTag = null;
	/**
	 * Tab whose grid is currently shown.
	 */
	BankTab selectedTab;
	protected int screenWidth;
	
	public BankSelector(DallanexActivity activity, BankController controller) {
		this.activity = activity;
		this.controller = controller;
		this.groups = activity.orderData.getBankList();
		// Display width in pixels, passed to each grid so each cell is a quarter of it.
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		density = dm.density;
	}
	
	private LinearLayout createTab(String tabName) {
		
		LinearLayout tab = new LinearLayout(activity);
		LayoutParams params = wrapContentParams();
		params.weight = 1;
		tab.setLayoutParams(params);
		tab.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(activity);
		params = wrapContentParams();
		int margin = DensityUtil.dpToPx(activity, 5);
		params.setMargins(0, margin, 0, margin);
		params.gravity = Gravity.CENTER;
		text.setTextColor(ColorRes.textNormal);
		text.setText(tabName);
		text.setTextSize(18);
		text.setLayoutParams(params);
		text.setId(R.id.textId);
		tab.addView(text);
		ImageView line = new ImageView(activity);
		params = matchWidthParams();
		line.setBackgroundDrawable(activity.getResources()
						.getDrawable(ResourceUtils.getDrawableId(activity, "ump_select_bank_line_normal")));
		line.setLayoutParams(params);
		line.setId(R.id.lineId);
		tab.addView(line);
		
		return tab;
	}
	
	/**
	 * Matches tabs by their string tags. It shows and highlights the matching tab's grid and logs
	 * its group, and unhighlights every other tab.
	 */
	private void activateTab(View tab) {
		
		for (BankTab t : tabs) {
			if (tab.getTag().equals(t.tabView.getTag())) {
				selectedTab = t;
				highlightTab(t.tabView);
				gridHolder.removeAllViews();
				gridHolder.addView(t.grid);
				// The tag holds the tab index; for example "2" selects groups.get(2).
				BankListInfo group = groups.get(Integer.valueOf((String) t.tabView.getTag()));
				LogUtil.logPageEvent(activity,PageNames.pageName(HomePanel.class), "" , group.getPayDesc()+""+group.getPayType()+"");
			} else {
				unhighlightTab(t.tabView);
			}
 		}
	}
	
	/**
	 * Sets the click listener on every tab, records the grids and puts the first tab's grid into
	 * the holder, so at least one tab must exist.
	 */
	private void buildTabs(LinearLayout container, View.OnClickListener listener) {
		int index = 0;
		
		LinearLayout tabRow = new LinearLayout(activity);
		LayoutParams params = matchWidthParams();
		tabRow.setLayoutParams(params);
		tabRow.setOrientation(LinearLayout.HORIZONTAL);


		grids = new BankGrid[tabs.size()];
		for (BankTab tab : tabs) {
			tab.tabView.setOnClickListener(listener);
			grids[index] = tab.grid;
			// Only grids with a union cell need this second listener, which reaches the union
			// button through setListener.
			if (tab.extraBanks != null && tab.extraBanks.size() > 0) {
				grids[index].setListener(createSelectListener());
			}
			index++;
			tabRow.addView(tab.tabView);
		}
		
		gridHolder = new LinearLayout(activity);
		params = matchWidthParams();
		container.setLayoutParams(params);

		container.addView(tabRow);
		BankGrid grid = tabs.get(0).grid;
		gridHolder.addView(grid);
		container.addView(gridHolder);
	}
	
	/**
	 * Puts the all-cards group first so it gets index 0 and tag "0". That tab gets the card grid
	 * and every later tab gets a bank grid.
	 */
	private void addGroupTabs(LinearLayout container, BankListInfo allCardGroup) {
		ArrayList<BankListInfo> groupsNow = new ArrayList<BankListInfo>();
		groupsNow.add(allCardGroup);
		groupsNow.addAll(groups);
		groups = groupsNow;
		currentGroup = groups.get(0);
		for (int i = 0; i < groups.size(); i++) {
			BankTab tab = new BankTab(this, i);
			tab.tabView = createTab(groups.get(i).getPayDesc());
			tab.tabView.setTag("" + i);
			// Later tabs split their bank lists; tab 0 starts as both active and selected.
			if(i!=0){
				tab.banks = new ArrayList<BankBean>();
				tab.extraBanks = new ArrayList<BankBean>();
				splitBanks(groups.get(i).getBankList(), tab.banks, tab.extraBanks);
				tab.grid = new BankGrid(activity, tab.banks, tab.extraBanks,
						screenWidth, selectListener);
			} else {
				activeTab = tab;
				selectedTab = tab;
				tab.cards = new ArrayList<PayElement>();
				tab.extraCards = new ArrayList<PayElement>();
				splitCards(groups.get(i).getElementList(), tab.cards, tab.extraCards, false);
				tab.grid = new BankGrid(activity, tab.cards, tab.extraCards, 
						screenWidth, selectListener);
			}
			tabs.add(tab);
		}
	}
	
	// With more than eight banks the first seven get cells, the rest go behind the eighth cell
	private void splitBanks(ArrayList<BankBean> list, ArrayList<BankBean> first, ArrayList<BankBean> second) {
		// Example: 10 banks give 7 cells plus 3 behind the union cell, so the grid has 8 cells;
		// exactly 8 banks all get cells. A null list leaves both outputs unchanged.
		if (list != null) {
			first.clear();
			second.clear();
			if (list.size() > 8) {
				for (int i = 0; i < list.size(); i++) {
					if (i < 7) {
						first.add(list.get(i));
					} else {
						second.add(list.get(i));
					}
				}
			} else {
				for (BankBean item : list) {
					first.add(item);
				}

			}
		}
	}
	
	/**
	 * Example: 12 elements give 8 in first and 4 in second. With eight or fewer, each element is
	 * routed by a test on its lower-cased type. The card grid only draws first.
	 */
	private void splitCards(ArrayList<PayElement> list, ArrayList<PayElement> first, ArrayList<PayElement> second, boolean needUnion) {
		if (list != null) {
			first.clear();
			second.clear();
			if (list.size() > 8) {
				for (int i = 0; i < list.size(); i++) {
					if (i < 8) {
						first.add(list.get(i));
					} else {
						second.add(list.get(i));
					}
				}
			} else {
				for (PayElement item : list) {
					if("".contains(item.getElementType().toLowerCase())) {
						first.add(item);
					} else {
						second.add(item);
					}
				}
			}
		}
	}
	
	/**
	 * Adds a bank-only tab for groups.get(i) when there is no all-cards group; tab 0 becomes
	 * active and selected.
	 */
	private void addTab(int i) {
		BankTab tab = new BankTab(this, i);
		tab.tabView = createTab(groups.get(i).getPayDesc());
		tab.tabView.setTag("" + i);
		tab.banks = new ArrayList<BankBean>();
		tab.extraBanks = new ArrayList<BankBean>();
		splitBanks(groups.get(i).getBankList(), tab.banks, tab.extraBanks);
		tab.grid = new BankGrid(activity, tab.banks, tab.extraBanks,
				screenWidth, selectListener);
		if (i == 0) {
			activeTab = tab;
			selectedTab = tab;
		}
		tabs.add(tab);
	}
	
	/**
	 * Finds the label and underline by the ids set in createTab, and leaves views without them
	 * untouched.
	 */
	private void highlightTab(View tab) {
		
		TextView text = (TextView) tab.findViewById(R.id.textId);
		ImageView line = (ImageView) tab.findViewById(R.id.lineId);
		if (text == null || line == null) {
			return;
		}
		text.setTextColor(ColorRes.textFocal);
		line.setBackgroundDrawable(activity.getResources().getDrawable(ResourceUtils.getDrawableId(activity, "ump_select_bank_line_focal")));
	}
	
	private void unhighlightTab(View tab) {
		TextView text = (TextView) tab.findViewById(R.id.textId);
		ImageView line = (ImageView) tab.findViewById(R.id.lineId);
		if (text == null || line == null) {
			return;
		}
		text.setTextColor(ColorRes.textNormal);
		line.setBackgroundDrawable(activity.getResources().getDrawable(ResourceUtils.getDrawableId(activity, "ump_select_bank_line_normal")));
	}

	/**
	 * Returns null when the order has no payment elements, so createView builds bank tabs only.
	 */
	private BankListInfo createAllGroup() {
		BankListInfo allCardGroup = new BankListInfo();
		allCardGroup.setPayDesc("");
		allCardGroup.setPayType("");
		ArrayList<PayElement> cards = activity.orderData.getElementList();
		allCardGroup.setElementList(cards);
		
		if(cards == null || cards.size() == 0) {
			return null;
		}
		
		return allCardGroup;
	}
	
	private void initListener() {
		selectListener = new BankSelectListener(this);
	}
	
	/**
	 * BankSelectListener calls this before reporting a choice; currentGroup is re-read through the
	 * tab's index tag.
	 */
	final void syncActiveTab() {
		activeTab = selectedTab;
		currentGroup = groups.get(Integer.valueOf((String) activeTab.tabView.getTag()));
	}
	
	/**
	 * Clears selection in every grid except the active one, so only one tab shows a choice. The
	 * active grid's secondaryIndex is reset whenever another grid exists.
	 */
	final void resetGrids() {
		if (grids == null || activeTab == null) {
			return;
		}
		for (BankGrid grid : grids) {
			if (grid.equals(activeTab.grid)) {
				continue;
			} else {
				grid.clearSelection();
				activeTab.grid.secondaryIndex = 0;
			}
		}
	}
	
	private OnViewStateListener createSelectListener() {
		return new UnionSelectListener(this);
	}
	
	private View.OnClickListener createClickListener() {
		return new TabClickListener(this);
	}
	
	/**
	 * initListener must run first because each BankGrid receives selectListener in its
	 * constructor. With no bank groups, the returned container is empty.
	 */
	public View createView() {
		initListener();
		
		LinearLayout container = new LinearLayout(activity);
		LayoutParams params = matchWidthParams();
		container.setLayoutParams(params);
		container.setOrientation(LinearLayout.VERTICAL);
		BankListInfo allCardGroup = createAllGroup();
		// Without payment elements, each bank group gets its own tab and the first group becomes
		// current.
		if(groups!=null && groups.size()!=0)	{
			if (allCardGroup == null) {
				BILog.put(emptyTag, "");
				this.currentGroup = groups.get(0);
				for (int i = 0; i < groups.size(); i++) {
					addTab(i);
				}
			} else {
				addGroupTabs(container, allCardGroup);
			}

			buildTabs(container, createClickListener());
		} else {
			BILog.warn(emptyTag, "返回银行列表为空");
		}
		
		return container;
	}
	
	/**
	 * index counts tabs in the order they were added.
	 */
	public void activateTabAt(int index) {
		activateTab(tabs.get(index).tabView);
	}
	
	/**
	 * Lists the tab's extra banks as single choices and pre-checks the one at the active grid's
	 * secondaryIndex. A pick goes to BankChoiceListener; the button and a back press go to the
	 * cancel listeners.
	 */
	public void showBankDialog(BankTab currentTab, View tab) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		
		builder.setTitle("");
		builder.setOnCancelListener(new BankCancelListener(this));
		ArrayList<BankBean> bankList = currentTab.extraBanks;
		String[] bankNames = new String[bankList.size()];
		for (int i = 0; i < bankList.size(); i++) {
			bankNames[i] = bankList.get(i).getBankName();
		}
		int checkedItem = activeTab.grid.secondaryIndex;
		
		builder.setPositiveButton("", new CancelButtonListener(this));


		builder.setSingleChoiceItems(bankNames, checkedItem, new BankChoiceListener(this, bankList, tab));
		AlertDialog dialog = builder.create();
		
		dialog.show();
	}
	
	/**
	 * Re-shows the active tab, checks the bank with this code and reports it to the controller,
	 * then stores card info, warning and debit support on the pay state. The active tab must hold
	 * a bank grid.
	 */
	public void selectBank(final String bankCode, CardPayInfo info, boolean supportDebit, String warning) {
		activateTab(activeTab.tabView);
		BankBean bank = activeTab.grid.selectByCode(bankCode);
		controller.onBankSelected(this, bank);
		controller.payState.setCardPayInfo(info);
		controller.payState.warning = warning;
		controller.payState.supportDebit = supportDebit;
	}
	
	/**
	 * Highlights the first tab's label and selects cell 0 through the group, without changing
	 * which grid is shown.
	 */
	public void selectFirstBank() {
		BankGrid grid = tabs.get(0).grid;
		highlightTab(tabs.get(0).tabView);
		grid.highlight(0);
	}

	public LayoutParams wrapContentParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	public LayoutParams matchWidthParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}
}
