/*
 * Lays out a grid of selectable bank or card buttons, four cells per row, each cell holding an
 * icon button above a name label. One constructor takes bank lists and the other takes
 * payment-element lists. Both size the button and cell arrays and then call layoutCells, which
 * builds each cell through createButton, or through createUnionButton at position seven when there
 * are extra banks. All buttons join one SelectionGroup. selectByCode, checkButton and
 * clearSelection mark or unmark buttons by setting their overlay image, and secondaryIndex records
 * which extra bank behind the union cell was picked.
 */
package com.dallanex.creditcard.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class BankGrid extends LinearLayout {
	
	private final ArrayList<BankBean> items;
	private final ArrayList<BankBean> extraItems;
	/**
	 * Set when extra banks exist, which adds one union cell to count.
	 */
	private boolean hasUnion = false;
	private final ArrayList<PayElement> cards;
	private final ArrayList<PayElement> extraCards;
	private SelectButton[] buttons;
	private LinearLayout[] cells;
	private SelectionGroup selection;
	/**
	 * Number of cells: the bank count plus one for a union cell, or the card count.
	 */
	private int count;
	private OnViewStateListener selectListener;
	/**
	 * Listener for the union cell. layoutCells runs inside the constructor before this can be set,
	 * so setListener also hands it to unionButton.
	 */
	private OnViewStateListener listener;
	/**
	 * Position within extraItems of the bank chosen behind the union cell; showBankDialog uses it
	 * as the pre-checked item.
	 */
	public int secondaryIndex = 0;
	
	private Context context;
	private SelectButton unionButton;
	private int gridWidth;

	
	public BankGrid(Context context, ArrayList<BankBean> items, ArrayList<BankBean> extraItems, int gridWidth, OnViewStateListener selectListener) {
		super(context);
		
		this.items = items;
		this.extraItems = extraItems;
		this.selectListener = selectListener;
		cards = null;
		extraCards = null;
		setOrientation(VERTICAL);
		selection = new SelectionGroup();
		if(this.extraItems != null && this.extraItems.size()>0) {
			hasUnion = true;
		}
		// Example: seven banks plus a non-empty extras list give count 8, and the last slot
		// becomes the union cell.
		count = (hasUnion?1:0) + items.size();
		buttons = new SelectButton[count];
		cells = new LinearLayout[count];
		this.context = context;
		this.gridWidth = gridWidth;
		
		layoutCells();
	}
	
	
	/**
	 * Card-list variant: items and extraItems stay null, so labels come from each PayElement's
	 * name and no union cell is built.
	 */
	public BankGrid(DallanexActivity context, ArrayList<PayElement> cards, ArrayList<PayElement> extraCards, int gridWidth, OnViewStateListener selectListener) {
		super(context);
		this.selectListener = selectListener;
		items = null;
		extraItems = null;
		this.cards = cards;
		this.extraCards = extraCards;
		setOrientation(VERTICAL);
		selection = new SelectionGroup();
		count = this.cards.size();
		buttons = new SelectButton[count];
		cells = new LinearLayout[count];
		this.context = context;
		this.gridWidth = gridWidth;
		
		layoutCells();
	}
	
	/**
	 * Uses the drawable named after the lower-cased card type or bank id as the background, and
	 * falls back to the union drawable when no such resource exists (id 0). The bean is stored as
	 * the tag so the select listener can read it back.
	 */
	private SelectButton createButton(int index, Drawable icon) {
		SelectButton button = new SelectButton(context);
		String bankName;
		if(cards != null || extraCards!=null){
			bankName = cards.get(index).getElementType().toLowerCase();
			if(ResourceUtils.getDrawableId(context, ""+bankName) == 0) {
				bankName = "union";
			}
			button.setTag(cards.get(index));
		} else {
			bankName = items.get(index).getBinBankId().toLowerCase();
			if(ResourceUtils.getDrawableId(context, ""+bankName) == 0) {
				bankName = "union";
			}
			button.setTag(items.get(index));
		}
		button.setIndex(index);
		button.setListener(selectListener);
		LayoutParams param = new LayoutParams(
				icon.getIntrinsicWidth(),
				icon.getIntrinsicHeight());
		button.setLayoutParams(param);
		button.setPadding(0, 0, 0, 0);
		selection.addButton(button);
		buttons[index] = button;
		button.setBackgroundColor(Color.TRANSPARENT);
		button.setBackgroundResource(ResourceUtils.getDrawableId(context, ""+bankName));
		
		return button;
	}
	
	// The eighth cell opens the list of the remaining banks
	private SelectButton createUnionButton(Drawable icon) {
		// Always takes slot 7. fixedBackground stops select from replacing its image with the
		// checked overlay.
		hasUnion = true;
		selection.setHasHistory(hasUnion);
		unionButton = new SelectButton(context);
		unionButton.fixedBackground = true;
		int index = 7;
		unionButton.setIndex(7);
		// listener is normally still null here; setListener supplies it later.
		unionButton.setListener(listener);
		LayoutParams param = new LayoutParams(
				icon.getIntrinsicWidth(),
				icon.getIntrinsicHeight());
		unionButton.setLayoutParams(param);
		unionButton.setPadding(0, 0, 0, 0);
		selection.addButton(unionButton);
		buttons[index] = unionButton;
		unionButton.setBackgroundColor(Color.TRANSPARENT);
		unionButton.setBackgroundResource(ResourceUtils.getDrawableId(context, "ump_union"));
		return unionButton;
	}
	
	private void layoutCells() {
		SelectButton button = null;
		int index;
		LinearLayout layout = null;
		// The checked-state drawable; here it only supplies the button size.
		Drawable icon = context.getResources().getDrawable(ResourceUtils.getDrawableId(context, "ump_select_back_checked_on"));
		for (index = 0; index < buttons.length; index++) {
			
			// Slot 7 becomes the union cell only when extra banks exist; otherwise it is an
			// ordinary bank or card cell.
			if (index == 7) {
				if(extraItems != null && extraItems.size()>0) {
					button = createUnionButton(icon);
				}else {
					button = createButton(index, icon);
				}
				
			} else {
				button = createButton(index, icon);
			}
			
			LinearLayout cell = new LinearLayout(context);
			cell.setOrientation(VERTICAL);
			cell.setGravity(Gravity.CENTER);
			cell.addView(button);
			
			// Each cell is a quarter of gridWidth wide, giving four per row.
			LayoutParams cellParams = new LayoutParams(
					gridWidth/4, LayoutParams.WRAP_CONTENT);
			cellParams.topMargin = DensityUtil.dpToPx(context, 5);
			cell.setLayoutParams(cellParams);
			
			LayoutParams textParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			TextView text = new TextView(context);
			// Card cells show the element name and the union cell shows a fixed label. Bank cells
			// show the mapped code name, or the bank's own name when that lookup is null or empty.
			if (cards != null) {
				text.setText(cards.get(index).getElementName());
			} else if(index == 7 && extraItems!=null && extraItems.size()>0){
				text.setText("");
			}else {
				String bankName = BankCodeNames.lookup(items.get(index).getBinBankId());
				if (TextUtils.isEmpty(bankName)) {
					bankName = items.get(index).getBankName();
				}
				text.setText(bankName);
			}
			text.setTextSize(12);
			text.setTextColor(Color.BLACK);
			text.setLayoutParams(textParams);
			cell.addView(text);
			
			cells[index] = cell;
		}

		// Four cells per row, at most two rows
		boolean overOneRow = count > 4;
		// Example: count 6 gives rows of 4 and 2, count 3 gives one row, and above 8 only the
		// first eight cells are added.
		boolean overTwoRows = count > 8;
		
		if (overOneRow && overTwoRows == false) {
			layout = new LinearLayout(context);
			for (index = 0; index < 4; index++) {
				layout.addView(cells[index]);
			}
			LinearLayout layout2 = new LinearLayout(context);
			for (index = 4; index < count; index++) {
				layout2.addView(cells[index]);
			}
			addView(layout);
			addView(layout2);
		} else if (overTwoRows) {
			layout = new LinearLayout(context);
			for (index = 0; index < 4; index++) {
				layout.addView(cells[index]);
			}
			LinearLayout layout2 = new LinearLayout(context);
			for (index = 4; index < 8; index++) {
				layout2.addView(cells[index]);
			}
			addView(layout);
			addView(layout2);
		} else if (overOneRow == false) {
			layout = new LinearLayout(context);
			for (index = 0; index < count; index++) {
				layout.addView(cells[index]);
			}
			addView(layout);
		}
	}
	
	/**
	 * Scans the main list and checks the matching button. When extras exist, it then scans them,
	 * checks the union cell at 7 on a match and returns that extra bank, or the main match if
	 * none. binBank must not be null, and the bank-list constructor is required because items is
	 * null otherwise.
	 */
	public BankBean selectByCode(String binBank) {
		secondaryIndex = 0;
		BankBean item = null;
		for (int i = 0; i < items.size(); i++) {
			BankBean candidate = items.get(i);
			if (binBank.equals(candidate.getBinBankId())) {
				checkButton(i);
				item = candidate;
				break;
			}
		}

		if (extraItems != null && extraItems.size() > 0) {
			int j = 0;
			BankBean extraItem = item;
			for (j = 0; j < extraItems.size(); j++) {
				BankBean candidate = extraItems.get(j);
				if (binBank.equals(candidate.getBinBankId())) {
					checkButton(7);
					extraItem = candidate;
					break;
				}
			}
			// The loop ran to the end without a match, so the dialog position falls back to 0.
			if (j >= extraItems.size()) {
				j = 0;
			}

			secondaryIndex = j;
			return extraItem;
		}

		return item;
	}


	/**
	 * Removes the overlay from every button, clears each checked flag and sets the group's current
	 * id to -1.
	 */
	public void clearSelection() {
		if (buttons != null) {
			selection.setCurrentId(-1);
			for (SelectButton button : buttons) {
				button.setImageDrawable(null);
				button.setChecked(false);
			}
		}
	}


	/**
	 * Passes the index to the selection group, ignoring indexes past the array and empty slots.
	 */
	public void highlight(int index) {
		if (buttons == null || buttons.length <= index) {
			return;
		}
		if (buttons[index] == null) {
			return;
		}
		selection.onSelect(index);
	}


	/**
	 * Reaches unionButton directly because that button already exists by the time a listener is
	 * supplied.
	 */
	public void setListener(OnViewStateListener l) {
		listener = l;
		if(unionButton!=null){
			unionButton.setListener(l);
		}
	}


	/**
	 * Clears all buttons, then shows the checked overlay on one. This does not go through the
	 * selection group or call select.
	 */
	public void checkButton(int index) {
		if (buttons == null || buttons.length < index) {
			return;
		}
		BILog.log("" + index);
		SelectButton b = buttons[index];
		if (b == null) {
			return;
		}
		this.clearSelection();
		b.setImageDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableId(context, "ump_select_back_checked_on")));
	}

}
