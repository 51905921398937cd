/*
 * Builds and drives a card payment form for either a new card picked from a bank list or a saved
 * card, then sends the payment request. The constructor used sets the mode, and
 * createContentLayout builds a bank header, a field list driven by comma-separated element codes,
 * an agreement row and a submit button. Listener objects built with this view call back into
 * refreshSubmitButton, validateAll, verifyCard and submitPayment. verifyCard sends the encrypted
 * card number as request 3, handleBankQueryResult either asks the user to confirm a bank change or
 * sends the payment as request 4, and onRequestResult turns the payment reply into a result page
 * or an alert. Shared state includes the expiry strings and chosen flags, the CVV2 and password
 * history lists, lastCardNumber and isSavedCard.
 */
package com.dallanex.creditcard.android;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardPaymentInputView extends BaseContentLayout implements
		PayResponseListener {
	/**
	 * Tag passed to DebugLog.logWithTag for the response and error logs below.
	 */
	private String viewTag = "UmpPayElementsInputView";
	/**
	 * Holds the card number as typed, with the spaces that CardNumberFormatter inserts; every
	 * reader strips spaces before checking length or encrypting.
	 */
	EditText cardNumberInput;

	ImageView cardNumberClear;
	ImageView cardNumberError;
	EditText payPasswordInput;

	/**
	 * Each input is created only when its element code appears in createFieldList, so any of them
	 * may stay null; allFieldsFilled, fillRequest, buildRequest and validateAll all test for null
	 * before use.
	 */
	EditText cvv2Input, holderNameInput, idLast4Input, bankPhoneInput,
			smsCodeInput;

	/**
	 * Zero-size input added first to the field list and given focus, so the screen opens with no
	 * visible field focused.
	 */
	EditText focusDummy;

	Button yearButton, monthButton, submitButton;

	Button sendSmsButton;
	private RotateAnimation spinAnimation;
	private TextView bankNameText;
	/**
	 * True only when built from a PayElement; it selects the saved-card branches in the header,
	 * field list, SMS row, request building and validation.
	 */
	boolean isSavedCard = false;
	CheckBox agreeCheckBox;
	/**
	 * Tip icons made by createTip; they start hidden and carry their message text as the view tag.
	 */
	ImageView holderNameTip, idLast4Tip, cvv2Tip, payPasswordTip,
			bankPhoneTip, smsCodeTip;

	/**
	 * Clear icons made by createClearButton; they start hidden and are shown or hidden by
	 * updateTipVisibility.
	 */
	ImageView holderNameClear, idLast4Clear, bankPhoneClear,
			smsCodeClear;
	private String bankId;

	/**
	 * Activity given to the constructor; used for dp conversion, hiding the soft keyboard and one
	 * resource lookup, while most other calls go through hostActivity.
	 */
	final DallanexActivity activity;
	private LinearLayout cardRow;
	/**
	 * View IDs passed to createInput, createMainButton or setId; cardNumberId is also used by
	 * fillMaskedCard to find the card field again, so the two uses must stay equal.
	 */
	int payPasswordId = 196615;
	private int submitButtonId = 196617;
	int cvv2Id = 196625;
	private int expiryRowId = 196626;
	private int holderNameId = 196611;
	private int idLast4Id = 196612;
	public int bankPhoneInputId = 131073;
	private int cardNumberId = 3150384;
	public int agreementTextId = 131075;
    
	/**
	 * Adds nothing to the zone the base layout provides.
	 */
	@Override
	protected void addExtraViews(LinearLayout zone) {
	}

	/**
	 * Routes network replies by request id: 3 is the card bank lookup sent by verifyCard, 4 the
	 * payment sent by submitPayment, and 513 the SMS code reply. Nothing runs once the host
	 * activity is finishing, so no dialog is touched on a closing screen. The response is cast to
	 * String, so every reply is expected as XML text.
	 */
	@Override
	public void onRequestResult(int requestId, Object response) {
		if (!this.hostActivity.isFinishing()) {
			String resultStr = (String) response;
			DebugLog.logWithTag(viewTag, "request.requestId:" + response + "----"
					+ resultStr.replaceAll("\n", "   "));
			switch (requestId) {
			// Payment reply: the loading dialog goes away and submit becomes clickable again
			// before parsing, so the user can retry whatever the outcome.
			case 4:
				loadingDialog.dismiss();
				DebugLog.logWithTag(viewTag,
						""+ resultStr);
				submitButton.setClickable(true);
				Map resultMap = ResponseMapper.parseResponseXml(resultStr);
				BaseResponse baseResp = ResponseMapper
						.toBaseResponse(resultMap);
				LogUtil.recordEvent(this.hostActivity,
						PageNames
								.pageName(CardPaymentInputView.class),
						"",
						KeyboardUtil.wrapWithParens(
								baseResp.getCode(),
								baseResp.getMessage()));
				// Only the code "0000" counts as success and opens the result page; any other code
				// shows the server message in an alert whose listener resets the fields.
				if (baseResp != null && "0000".equals(baseResp.getCode())) {
					ResultPage resultPage = new ResultPage(this.hostActivity,
							baseResp.getCode());
					BaseContentLayout resultLayout = resultPage.buildLayout();
					// If pushing the result page throws, the stack trace is printed and this form
					// stays on screen.
					try {
						this.hostActivity.getPageManager().showPageWithListener(resultLayout,
								new ViewCallbackListener(this));
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {
					LogUtil.recordAction(this.hostActivity,
							PageNames
									.pageName(CardPaymentInputView.class),
							"");
					KeyboardUtil.showAlertWithListener(
							this.hostActivity, "", baseResp.getMessage(),
							new ResetFieldsDialogListener(this));

				}
				break;
			// Bank lookup reply for the card number sent by verifyCard.
			case 3:
				handleBankQueryResult(resultStr);
				break;
			// SMS code reply: on "0000" the shared CountdownButtonManager starts counting on the
			// button registered in createSendSmsRow, and the alert includes bankPhoneNumber.
			case 513:
				loadingDialog.dismiss();
				Map<String, Object> smsResultMap = ResponseMapper
						.parseResponseXml(resultStr);
				String smsResultCode = (String) smsResultMap.get("");
				String desc = (String) smsResultMap.get("");
				LogUtil.recordEvent(
						this.hostActivity,
						PageNames
								.pageName(CardPaymentInputView.class),
						"", smsResultCode + "" + desc + "");
				if ("0000".equals(smsResultCode)) {
					CountdownButtonManager.getInstance().startCountdown();
					KeyboardUtil
							.showAlert(this.hostActivity, "",
									"\u77ed\u4fe1\u9a8c\u8bc1\u7801\u5df2\u4e0b\u53d1\u81f3" + bankPhoneNumber + "");
				} else {
					KeyboardUtil.showAlert(this.hostActivity, "", desc);
				}

				break;
			default:
				break;

			}
		}

	}

	/**
	 * Set only for saved cards, in createSmsRow; for new cards it stays empty, so the SMS success
	 * alert then shows no number.
	 */
	String bankPhoneNumber = "";

	/**
	 * On any failed request, submit becomes clickable and the loading dialog is dismissed first,
	 * whatever the id. A log event is recorded for ids 4, 513 and 3, and then one of two alerts is
	 * chosen by KeyboardUtil.isNetworkAvailable.
	 */
	@Override
	public void onRequestError(int requestId, Throwable error, Object errorExt) {
		if (!hostActivity.isFinishing()) {
			submitButton.setClickable(true);
			loadingDialog.dismiss();
			switch (requestId) {
			case 4:
				LogUtil.recordEvent(
						this.hostActivity,
						PageNames
								.pageName(CardPaymentInputView.class),
						"", KeyboardUtil
								.wrapWithParens(tradeType, ""));
				break;
			case 513:
				LogUtil.recordEvent(
						this.hostActivity,
						PageNames
								.pageName(CardPaymentInputView.class),
						"", KeyboardUtil.wrapWithParens("", ""));

				break;
			case 3:
				LogUtil.recordEvent(
						this.hostActivity,
						PageNames
								.pageName(CardPaymentInputView.class),
						"", KeyboardUtil.wrapWithParens("", ""));

				break;
			}
			if (!KeyboardUtil.isNetworkAvailable(this.hostActivity)) {
				KeyboardUtil.showAlert(this.hostActivity, "", "");
			} else {
				KeyboardUtil.showAlert(this.hostActivity, "", "");
			}
		}

	}

	/**
	 * Checks the card bank found by the server against what the user chose. The card type must
	 * equal the current group's type, the bank must be in the order's list for that group's pay
	 * type, and its bin bank id is then compared with selectedBank. A match stores lastCardNumber
	 * and pays at once, a different bank asks for confirmation, and any other outcome shows the
	 * error on the card field through showError.
	 */
	private void handleBankQueryResult(String resultStr) {
		// The spinner started in verifyCard stops before any branch, including errors.
		hideProgress();
		Map<String, Object> resMap = ResponseMapper.parseResponseXml(resultStr);
		String resultCode = (String) resMap.get("");
		String message = (String) resMap.get("");
		if ("0000".equals(resultCode)) {
			bankId = (String) resMap.get("binBankId");
			String cardType = (String) resMap.get("cardType");
			String bankName = (String) resMap.get("bankName");
			LogUtil.recordEvent(this.hostActivity,
					PageNames.pageName(CardPaymentInputView.class),
					"",
					KeyboardUtil
							.wrapWithParens(resultCode, message));
			// Card type "2" is treated as "1", so a reply of "2" matches a group whose type is
			// "1"; other values are compared as they are.
			if (!TextUtils.isEmpty(cardType) && "2".equals(cardType)) {
				cardType = "1";
			}
			DebugLog.log("\u5f53\u524d\u9009\u62e9\u94f6\u884c\u5217\u8868\u4fe1\u606f" + selector.currentGroup.toString());
			// A null cardType from the reply would throw here, since equals is called on it.
			if (cardType.equals(selector.currentGroup.getCardType())) {
				Map<String, Object> bankInfoMap = findBankMap(cardType, bankId,
						selector.currentGroup.getPayType());
				if (bankInfoMap != null) {
					// The loading dialog is dismissed because payment now waits for the user's
					// answer in showConfirmCardDialog.
					if (!bankId.equals(selectedBank.getBinBankId())) {
						loadingDialog.dismiss();
						DebugLog.log("\u63d0\u793a\u7528\u6237\u662f\u5426\u66f4\u6362\u94f6\u884c");
						showConfirmCardDialog(bankName, bankId);
					} else {
						DebugLog.log("\u5361\u53f7\u4e0e\u9009\u62e9\u94f6\u884c\u76f8\u540c\uff0c\u5219\u53d1\u8d77\u652f\u4ed8");
						// Stored without spaces, in the same form verifyCard sends.
						lastCardNumber = cardNumberInput.getText().toString()
								.replaceAll(" ", "");
						submitPayment();
					}
				} else {
					showError("\u8be5\u5361\u6682\u4e0d\u652f\u6301\uff0c\u8bf7\u4f7f\u7528\u5176\u4ed6\u5361\u8fdb\u884c\u652f\u4ed8\uff01");
				}
			} else {
				showError("\u4e0e\u6240\u9009\u5361\u7c7b\u578b\u4e0d\u5339\u914d");
			}

		} else {
			showError(message);
		}
	}

	/**
	 * Supplies currentGroup, whose card type, pay type and product id decide payType, the lookup
	 * in handleBankQueryResult and tradeType.
	 */
	final BankSelector selector;
	private BankBean selectedBank;

	/**
	 * New-card mode: isSavedCard is false, selectedBank is the chosen bank and payType is the
	 * group's card type. The loading dialog and both history lists are created before initPopup so
	 * later handlers always find them.
	 */
	public CardPaymentInputView(DallanexActivity activity, BankSelector selector,
			BankBean bankBean) {
		super(activity);
		this.activity = activity;
		this.selector = selector;
		isSavedCard = false;
		selectedBank = bankBean;
		payType = this.selector.currentGroup.getCardType();
		loadingDialog = new LoadingDialog(activity);
		this.payPasswordHistory = new ArrayList<String>();
		this.cvv2History = new ArrayList<String>();
		String productId = selector.currentGroup.getProductId();
		if ("".equals(productId)) {
			tradeType = "";
		} else if ("".equals(productId)) {
			tradeType = "";
		} else if ("".equals(productId)) {
			tradeType = "";
		}
		initPopup();
	}

	/**
	 * Sent as the first RequestParams argument in submitPayment and included in the error log for
	 * request 4.
	 */
	private String tradeType = "";

	/**
	 * Builds the CVV2 row and always assigns cvv2Input, whatever label it is given. The field uses
	 * the shared PIN touch listener, right padding of 40 dp leaves room for the tip icon, and the
	 * watcher is given 3, the same length isCvv2Valid requires.
	 */
	private View createInputRow(String labelText, String hint, int viewId,
			int size) {
		LinearLayout row = new LinearLayout(this.hostActivity);
		LinearLayout.LayoutParams container = fillWidthParams();
		container.setMargins(0, DensityUtil.dpToPx(hostActivity, 10), 0, 0);
		row.setLayoutParams(container);
		row.setGravity(Gravity.CENTER_VERTICAL);

		RelativeLayout relativeLayout = new RelativeLayout(this.hostActivity);
		LinearLayout.LayoutParams rParams = fillWidthParams();
		rParams.weight = 1.0F;
		rParams.setMargins(0, 0, DensityUtil.dpToPx(hostActivity, 21), 0);
		relativeLayout.setLayoutParams(rParams);
		cvv2Input = createInput(hint, viewId, size);

		cvv2Input.setOnTouchListener(touchListener);
		cvv2Input.setPadding(DensityUtil.dpToPx(hostActivity, 10), 0,
				DensityUtil.dpToPx(hostActivity, 40), 0);
		cvv2Input.setOnFocusChangeListener(new Cvv2FocusListener(this));
		InputTextWatcher cvv2Watcher = new InputTextWatcher(this, cvv2Input, 3);
		cvv2Input.addTextChangedListener(cvv2Watcher);
		relativeLayout.addView(cvv2Input, fillRelativeParams());
		cvv2Tip = createTip("");
		relativeLayout.addView(cvv2Tip);
		row.addView(relativeLayout);
		ImageView imgTip = new ImageView(this.hostActivity);
		int mark = ResourceUtils.getDrawableId(hostActivity, "");
		imgTip.setImageResource(mark);

		row.addView(imgTip, wrapContentParams());
		return row;
	}

	/**
	 * Clear icon for one input, right-aligned and vertically centred; it starts GONE and its
	 * ClearTextClickListener is bound to the given input.
	 */
	private ImageView createClearButton(final EditText input) {
		ImageView imgBtn = new ImageView(this.hostActivity);
		int idCloseButtonIcon = ResourceUtils.getDrawableId(hostActivity, "");
		imgBtn.setImageResource(idCloseButtonIcon);
		imgBtn.setPadding(10, 10, 10, 10);
		RelativeLayout.LayoutParams containerParam = wrapRelativeParams();
		containerParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		containerParam.addRule(RelativeLayout.CENTER_VERTICAL);
		containerParam.setMargins(0, 0, DensityUtil.dpToPx(hostActivity, 3), 0);
		imgBtn.setLayoutParams(containerParam);
		imgBtn.setVisibility(View.GONE);
		imgBtn.setOnClickListener(new ClearTextClickListener(this, input));
		return imgBtn;
	}

	private String cardNumberTemp;

	/**
	 * Searches the order's bank list for the first group whose pay type and card type both equal
	 * the arguments, then the first bank in it with that bin bank id. It returns a new map with
	 * keys productId and bankBean, or null when the list is null or nothing matches. For example,
	 * payType "P", cardType "1" and bankId "B" match only a group with types "P" and "1" holding a
	 * bank whose bin id is "B".
	 */
	private Map findBankMap(String cardType, String bankId, String payType) {
		Map paramMap = null;

		ArrayList<BankListInfo> listInfos = this.hostActivity.orderInfo
				.getBankList();
		if (listInfos != null) {
			for (BankListInfo info : listInfos) {
				DebugLog.log("info.getPayType()" + info.getPayType()
						+ "(payType)" + payType + "info.getCardType()"
						+ info.getCardType() + "(cardType)" + cardType);
				if (info.getPayType().equals(payType)
						&& info.getCardType().equals(cardType)) {
					ArrayList<BankBean> bankBeans = info.getBankList();
					if (bankBeans != null) {
						for (BankBean bean : bankBeans) {
							if (bean.getBinBankId().equals(bankId)) {
								paramMap = new HashMap();
								paramMap.put("productId", info.getProductId());
								paramMap.put("bankBean", bean);
								return paramMap;
							}
						}
					}
				}
			}
		}
		return paramMap;
	}

	/**
	 * Dismisses only a dialog that exists and is showing, so both picker dialogs can be closed
	 * even if one was never opened.
	 */
	private void dismissDialog(AlertDialog dialog) {
		if ((dialog != null) && (dialog.isShowing())) {
			dialog.dismiss();
		}
	}

	/**
	 * Closes the dialog and empties the card number field so a new number must be typed.
	 */
	void dismissAndClear(DialogInterface dialog) {
		dialog.dismiss();
		if (cardNumberInput != null) {
			cardNumberInput.setText("");
		}
	}

	/**
	 * Mode code: "0" or "1"/"2" pick tradeType and the header text. It comes from the group card
	 * type for a new card and from the element icon for a saved card.
	 */
	private String payType;
	private PayElement savedCardInfo;
	LoadingDialog loadingDialog;
	/**
	 * buildRequest sends only the last entry of this list and of cvv2History, or an empty string
	 * when the list is empty.
	 */
	List<String> payPasswordHistory;

	/**
	 * Saved-card mode: isSavedCard is true and the card's details come from the PayElement.
	 * selectedBank stays null in this mode. payType is the element icon, and "0" versus "1" or "2"
	 * sets tradeType.
	 */
	public CardPaymentInputView(DallanexActivity activity, PayElement cardInfo,
			BankSelector selector) {
		super(activity);
		this.activity = activity;
		isSavedCard = true;
		this.savedCardInfo = cardInfo;
		loadingDialog = new LoadingDialog(activity);
		this.payPasswordHistory = new ArrayList<String>();
		this.cvv2History = new ArrayList<String>();
		this.selector = selector;
		payType = cardInfo.getElementIcon();
		if ("0".equals(payType)) {
			tradeType = "";
		} else if ("1".equals(payType) || "2".equals(payType)) {
			tradeType = "";
		}
		initPopup();
	}

	/**
	 * Fills the card field with "****" followed by the element description, disables it and hides
	 * its error and clear icons. It must run after createCardRow, because it uses the error and
	 * clear icons that method sets.
	 */
	private void fillMaskedCard(View row) {
		if ((isSavedCard) && (this.savedCardInfo != null)) {
			EditText cardField = (EditText) row.findViewById(cardNumberId);
			cardField.setText("****" + this.savedCardInfo.getElementDesc());
			cardField.setEnabled(false);
			cardNumberError.setVisibility(View.GONE);
			cardNumberClear.setVisibility(View.GONE);
		}
	}

	/**
	 * Adds the card number row; both branches build the same row. For a saved card the row is then
	 * masked.
	 */
	private void addSmsRow(LinearLayout formLayout) {
		View row = null;
		if (payType.equals("0")) {
			row = createCardRow("", "", cardNumberId, 0);
		} else {
			row = createCardRow("", "", cardNumberId, 0);
		}
		formLayout.addView(row);
		fillMaskedCard(row);
	}

	/**
	 * ID number row. The watcher gets 4 for a saved card and 18 for a new one, and the saved value
	 * matches the four-digit pattern in isIdLast4Valid. Right padding leaves space for the tip and
	 * clear icons placed over the field.
	 */
	private View createIdLast4Row(String label, String hint, int viewId,
			int maxLength) {
		RelativeLayout relative = new RelativeLayout(this.hostActivity);
		LinearLayout.LayoutParams container = fillWidthParams();
		container.setMargins(0, DensityUtil.dpToPx(hostActivity, 15), 0, 0);
		relative.setLayoutParams(container);

		idLast4Input = createInput(hint, viewId, maxLength);
		idLast4Input.setPadding(DensityUtil.dpToPx(hostActivity, 10), 0,
				DensityUtil.dpToPx(hostActivity, 40), 0);
		idLast4Input.setOnFocusChangeListener(new IdLast4FocusListener(this));
		idLast4Input.setCursorVisible(true);
		InputTextWatcher textWatcher = null;

		if (isSavedCard) {
			textWatcher = new InputTextWatcher(this, idLast4Input, 4);
		} else {
			textWatcher = new InputTextWatcher(this, idLast4Input, 18);
		}

		idLast4Input.addTextChangedListener(textWatcher);
		idLast4Input.setClickable(true);
		idLast4Input.setFocusable(true);
		relative.addView(idLast4Input, fillRelativeParams());
		idLast4Tip = createTip("");
		relative.addView(idLast4Tip);

		idLast4Clear = createClearButton(idLast4Input);
		relative.addView(idLast4Clear);
		return relative;
	}

	/**
	 * Wraps the agreement text in a link view whose click goes to AgreementClickListener.
	 */
	private View createAgreementText() {
		LinearLayout agreeTextLayout = new LinearLayout(this.hostActivity);
		LinearLayout.LayoutParams contentParam = fillWidthParams();
		agreeTextLayout.setLayoutParams(contentParam);
		agreeTextLayout.setClickable(false);
		String text = "\u6211\u540c\u610f\u300aU\u4ed8\u6536\u94f6\u53f0\u670d\u52a1\u534f\u8bae\u300b";
		View agreeTextView = createLinkText(text, FontSizes.agreement, 3, ""
				.length()
				+ 3, new AgreementClickListener(this));

		agreeTextLayout.addView(agreeTextView);

		return agreeTextLayout;
	}

	/**
	 * Agreement checkbox row: the box starts checked, uses the focus drawable as its button and is
	 * sized to that drawable's width. validateAll reads isChecked before allowing payment.
	 */
	private View createAgreementRow() {
		LinearLayout row = new LinearLayout(this.hostActivity);
		LinearLayout.LayoutParams container = fillWidthParams();
		container.setMargins(DensityUtil.dpToPx(hostActivity, 10), 0, 0, 0);
		container.gravity = Gravity.TOP;
		row.setLayoutParams(container);
		row.setOrientation(LinearLayout.HORIZONTAL);

		agreeCheckBox = new CheckBox(this.hostActivity);
		LinearLayout.LayoutParams agreeCB = wrapContentParams();
		agreeCB.gravity = Gravity.CENTER_VERTICAL;
		agreeCheckBox.setChecked(true);
		agreeCheckBox.setText(null);
		final int focusDrawableResId = ResourceUtils.getDrawableId(hostActivity, "ump_checkbox_focus");
		Drawable focusDrawable = getResources().getDrawable(
				focusDrawableResId);
		agreeCheckBox.setWidth(focusDrawable.getIntrinsicWidth());
		agreeCheckBox.setButtonDrawable(focusDrawableResId);

		// The default background is removed so only the button drawable shows.
		agreeCheckBox.setBackgroundDrawable(null);

		agreeCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(
				this, focusDrawableResId));

		row.addView(agreeCheckBox, agreeCB);

		LinearLayout.LayoutParams tipLayoutParam = wrapContentParams();
		tipLayoutParam.gravity = Gravity.CENTER_VERTICAL;
		row.addView(createAgreementText(), tipLayoutParam);
		return row;
	}

	private AlertDialog yearDialog;
	private AlertDialog monthDialog;

	/**
	 * Offers ten years starting with the current calendar year, so a current year Y lists Y to
	 * Y+9. yearIndex preselects an item, and -1 leaves none checked. The choice is handled by
	 * YearChoiceListener with the same array.
	 */
	final void showYearPicker() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int nextYear = year + 1;
		int nextNextYear = nextYear + 1;
		int nextNextNextYear = nextNextYear + 1;
		int nextNextNextNextYear = nextNextNextYear + 1;
		int nextNextNextNextNextYear = nextNextNextNextYear + 1;
		int nextNextNextNextNextNextYear = nextNextNextNextNextYear + 1;
		int nextNextNextNextNextNextNextYear = nextNextNextNextNextNextYear + 1;
		int nextNextNextNextNextNextNextNextYear = nextNextNextNextNextNextNextYear + 1;
		int nextNextNextNextNextNextNextNextNextYear = nextNextNextNextNextNextNextNextYear + 1;
		final String[] years = { year + "", nextYear + "", nextNextYear + "",
				nextNextNextYear + "", nextNextNextNextYear + "",
				nextNextNextNextNextYear + "",
				nextNextNextNextNextNextYear + "",
				nextNextNextNextNextNextNextYear + "",
				nextNextNextNextNextNextNextNextYear + "",
				nextNextNextNextNextNextNextNextNextYear + "" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this.hostActivity);
		builder.setTitle("");
		builder.setSingleChoiceItems(years, yearIndex,
				new YearChoiceListener(this, years));
		this.yearDialog = builder.create();
		this.yearDialog.show();
	}

	/**
	 * Index of the checked item in each picker dialog; -1 means no item is checked.
	 */
	int yearIndex = -1;
	int monthIndex = -1;

	/**
	 * Months are two-digit strings, so expiryMonth plus expiryYear forms a month-first date
	 * string.
	 */
	final void showMonthPicker() {
		final String[] months = { "01", "02", "03", "04", "05", "06", "07",
				"08", "09", "10", "11", "12" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this.hostActivity);
		builder.setTitle("");
		builder.setSingleChoiceItems(months, monthIndex,
				new MonthChoiceListener(this, months));
		this.monthDialog = builder.create();
		this.monthDialog.show();
	}

	/**
	 * Closes whichever picker dialogs are showing.
	 */
	final void dismissPickerDialogs() {
		dismissDialog(yearDialog);
		dismissDialog(monthDialog);
	}

	/**
	 * SMS code row: a numeric code field, a send button on the right, and tip and clear icons. The
	 * icons are laid out LEFT_OF 131074, the id given to createSmallButton, so the two values must
	 * stay equal. The button is registered with the CountdownButtonManager singleton that
	 * onRequestResult starts, and ResizeRunnable is posted so it runs after the button is laid
	 * out.
	 */
	private View createSendSmsRow() {
		RelativeLayout row = new RelativeLayout(this.hostActivity);
		row.setLayoutParams(fillWidthParams());

		smsCodeInput = createCodeInput(0);
		smsCodeInput.setHint("");
		smsCodeInput.setPadding(DensityUtil.dpToPx(hostActivity, 10), 0, 0, 0);
		smsCodeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		smsCodeInput
				.setOnFocusChangeListener(new SmsCodeFocusListener(this));
		smsCodeInput.setId(3298354);
		// The value 4 matches the exact length isSmsCodeValid requires.
		InputTextWatcher textWatcher = new InputTextWatcher(this, smsCodeInput,
				4);
		smsCodeInput.addTextChangedListener(textWatcher);
		row.addView(smsCodeInput);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
				DensityUtil.dpToPx(this.activity, 70), RelativeLayout.LayoutParams.WRAP_CONTENT);
		param.setMargins(0, 0, DensityUtil.dpToPx(hostActivity, 1), 0);
		param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		param.addRule(RelativeLayout.CENTER_VERTICAL);
		sendSmsButton = (Button) createSmallButton(131074, "", 0);
		CountdownButtonManager.getInstance().addButton(sendSmsButton);

		sendSmsButton.setLayoutParams(param);
		sendSmsButton.setOnClickListener(new SmsCodeClickListener(this));
		row.addView(sendSmsButton);
		sendSmsButton.post(new ResizeRunnable(this));
		smsCodeTip = createTip("");
		RelativeLayout.LayoutParams tipLayoutParam = wrapRelativeParams();
		tipLayoutParam.addRule(RelativeLayout.LEFT_OF, 131074);
		tipLayoutParam.setMargins(0, 0, DensityUtil.dpToPx(hostActivity, 3), 0);
		tipLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		smsCodeTip.setLayoutParams(tipLayoutParam);
		row.addView(smsCodeTip);

		smsCodeClear = createClearButton(smsCodeInput);
		RelativeLayout.LayoutParams clearLayoutParam = wrapRelativeParams();
		clearLayoutParam.addRule(RelativeLayout.LEFT_OF, 131074);
		clearLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		smsCodeClear.setLayoutParams(clearLayoutParam);
		row.addView(smsCodeClear);

		return row;
	}

	/**
	 * Bank phone field plus the SMS code row beneath it. The container is focusable in touch mode,
	 * so it can take focus away from the inputs.
	 */
	private View createSmsRow() {
		LinearLayout mainContainer = new LinearLayout(this.hostActivity);
		LinearLayout.LayoutParams mainContainerLayoutParam = fillWidthParams();
		mainContainerLayoutParam.setMargins(0, DensityUtil.dpToPx(hostActivity, 15), 0,
				0);
		mainContainer.setLayoutParams(mainContainerLayoutParam);
		mainContainer.setOrientation(LinearLayout.VERTICAL);

		mainContainer.setFocusable(true);
		mainContainer.setFocusableInTouchMode(true);

		final RelativeLayout bankContainer = new RelativeLayout(this.hostActivity);
		LinearLayout.LayoutParams bankContainerParam = fillWidthParams();
		bankContainerParam.bottomMargin = DensityUtil.dpToPx(hostActivity, 15);
		bankContainer.setLayoutParams(bankContainerParam);

		bankPhoneInput = createInputWithId("", bankPhoneInputId);
		bankPhoneInput.setPadding(DensityUtil.dpToPx(hostActivity, 10), 0, 0, 0);
		bankPhoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
		bankPhoneInput
				.setOnFocusChangeListener(new BankPhoneFocusListener(this));
		// The value 11 is given to the phone field's watcher; validity itself is decided by
		// KeyboardUtil.isValidPhone.
		InputTextWatcher textWatcher = new InputTextWatcher(this,
				bankPhoneInput, 11);
		bankPhoneInput.addTextChangedListener(textWatcher);
		LinearLayout.LayoutParams layoutParam = fillWidthParams();
		bankPhoneInput.setLayoutParams(layoutParam);
		bankContainer.addView(bankPhoneInput, fillRelativeParams());

		bankPhoneTip = createTip("\u8bf7\u6b63\u786e\u8f93\u5165\u94f6\u884c\u9884\u7559\u624b\u673a\u53f7\u7801");
		bankContainer.addView(bankPhoneTip);

		bankPhoneClear = createClearButton(bankPhoneInput);
		bankContainer.addView(bankPhoneClear);
		mainContainer.addView(bankContainer);

		// For a saved card the stored phone is shown masked and locked: the first 3 characters,
		// "****", then the last 4, so "12345678901" shows as "123****8901". A value shorter than 4
		// characters would make substring throw.
		if (isSavedCard) {
			bankPhoneNumber = this.savedCardInfo.getElementUrl();
			bankPhoneInput.setText(bankPhoneNumber.substring(0, 3) + "****"
					+ bankPhoneNumber.substring(bankPhoneNumber.length() - 4,
							bankPhoneNumber.length()));
			bankPhoneInput.setEnabled(false);
			bankPhoneTip.setVisibility(View.GONE);
			bankPhoneClear.setVisibility(View.GONE);
		}
		mainContainer.addView(createSendSmsRow());
		return mainContainer;
	}

	/**
	 * Builds one row per element code, in the order the codes appear. The codes come from the
	 * saved card's element id or the selected bank's pay elements, split on commas. "01" is the
	 * card row, "02" CVV2, "03" expiry (sets hasExpiry), "04" holder name, "06" ID number, "07"
	 * pay password and "08" phone plus SMS (sets hasAgreement). Codes starting with "[", the code
	 * "05" and unknown codes add nothing. For example, "01,02,03" gives card, CVV2 and expiry
	 * rows.
	 */
	private View createFieldList() {
		LinearLayout fieldList;
		LinearLayout.LayoutParams layoutParam = fillWidthParams();
		layoutParam.setMargins(DensityUtil.dpToPx(hostActivity, 10), DensityUtil.dpToPx(
				hostActivity, -5), DensityUtil.dpToPx(hostActivity, 10), DensityUtil.dpToPx(hostActivity, 2));
		fieldList = new LinearLayout(this.hostActivity);
		fieldList.setLayoutParams(layoutParam);
		fieldList.setOrientation(LinearLayout.VERTICAL);
		// The dummy gets a 0 by 0 size below, so it takes the first focus without being seen.
		focusDummy = createInput("just for Focus", -1, 0);
		focusDummy.setClickable(true);
		focusDummy.setFocusable(true);
		focusDummy.requestFocus();
		focusDummy.setInputType(InputType.TYPE_CLASS_PHONE);
		LinearLayout.LayoutParams dummyParams = new LinearLayout.LayoutParams(0,
				0);
		dummyParams.setMargins(0, DensityUtil.dpToPx(hostActivity, 0), 0, 0);
		focusDummy.setLayoutParams(dummyParams);
		fieldList.addView(focusDummy);
		String requiredFields = null;
		if (isSavedCard) {
			requiredFields = this.savedCardInfo.getElementId();
		} else {
			requiredFields = this.selectedBank.getPayElements();
		}
		String[] fields = requiredFields.split(",");
		// A saved card always gets the masked card row first, and "01" is then skipped so the row
		// is not added twice.
		boolean isCredit = isSavedCard && this.savedCardInfo != null;
		if (isCredit) {
			addSmsRow(fieldList);
		}
		for (String field : fields) {
			if (field.startsWith("[")) {
			} else if (field.equals("01")) {
				if (!isCredit) {
					addSmsRow(fieldList);
				}		
			} else if (field.equals("04")) {
				fieldList.addView(createHolderNameRow("", "", holderNameId, -1));

			} else if (field.equals("05")) {
			} else if (field.equals("06")) {
				fieldList.addView(createIdLast4Row("", isSavedCard ? "\u8bf7\u8f93\u5165\u60a8\u8eab\u4efd\u8bc1\u53f7\u7684\u540e\u56db\u4f4d" : "", idLast4Id, 0));
			} else if (field.equals("03")) {
				hasExpiry = true;
				fieldList.addView(createExpiryRow(
						"\u5361\u6b63\u9762\u6709\u6548\u671f\uff0c\u5982\uff1a06/15", "",
						expiryRowId, -1));
			} else if (field.equals("02")) {
				fieldList
						.addView(createInputRow("", "", cvv2Id, -1));
			} else if (field.equals("07")) {
				fieldList.addView(createPayPasswordRow("", "",
						payPasswordId, -1));
			} else if (field.equals("08")) {
				hasAgreement = true;
				fieldList.addView(createSmsRow());
			}
		}
		return fieldList;
	}

	/**
	 * Card number row: support-banks image, number field, error tip, clear icon and a hidden
	 * spinner. It sets cardRow, cardNumberInput, cardNumberError, cardNumberClear, progressView
	 * and spinAnimation, all used later by showProgress, showCardError and fillMaskedCard. The
	 * formatting watcher is added before InputTextWatcher, so it runs first on each change.
	 */
	private View createCardRow(String labelText, String hint, int viewId,
			int size) {
		this.cardRow = new LinearLayout(this.hostActivity);
		LinearLayout.LayoutParams container = fillWidthParams();
		container.setMargins(0, DensityUtil.dpToPx(hostActivity, 10), 0, 0);
		cardRow.setLayoutParams(container);
		cardRow.setGravity(Gravity.CENTER);
		cardRow.setBackgroundResource(ResourceUtils.getDrawableId(hostActivity, "ump_edit_bg_normal"));

		ImageView imgTip = new ImageView(this.hostActivity);
		LinearLayout.LayoutParams imgParams = wrapContentParams();
		imgParams.leftMargin = DensityUtil.dpToPx(this.activity, 7);
		imgTip.setLayoutParams(imgParams);
		int mark = ResourceUtils.getDrawableId(hostActivity, "ump_more_support_banks");
		imgTip.setImageResource(mark);
		cardRow.addView(imgTip);

		cardNumberInput = createInput(hint, viewId, size);
		cardNumberInput.setBackgroundDrawable(null);
		CardNumberFormatter formatter = new CardNumberFormatter(cardNumberInput);
		cardNumberInput.addTextChangedListener(formatter.createWatcher());
		// The watcher gets 23, while isCardNumberLengthValid accepts 15 to 25 digits once spaces
		// are stripped.
		InputTextWatcher cardWatcher = new InputTextWatcher(this,
				cardNumberInput, 23);
		cardNumberInput.addTextChangedListener(cardWatcher);
		cardNumberInput.setInputType(InputType.TYPE_CLASS_PHONE);
		cardNumberInput.setFocusable(true);
		cardNumberInput
				.setOnFocusChangeListener(new CardNumberFocusListener(this));
		LinearLayout.LayoutParams editParams = fillWidthParams();
		editParams.weight = 1;
		cardRow.addView(cardNumberInput, editParams);

		cardNumberError = createTip("\u5361\u53f7\u8f93\u5165\u9519\u8bef\uff0c\u5982\u6709\u7591\u95ee\u8bf7\u8054\u7cfb\u53d1\u5361\u884c\uff01");
		LinearLayout.LayoutParams errParams = wrapContentParams();
		errParams.weight = 0;
		cardNumberError.setLayoutParams(errParams);
		cardRow.addView(cardNumberError);

		cardNumberClear = createClearButton(this.cardNumberInput);
		LinearLayout.LayoutParams clearLayoutParam = wrapContentParams();
		clearLayoutParam.weight = 0;
		cardNumberClear.setLayoutParams(clearLayoutParam);
		cardRow.addView(cardNumberClear);
		this.progressView = createProgressView();
		LinearLayout.LayoutParams progressParam = wrapContentParams();
		progressParam.weight = 0;
		progressView.setLayoutParams(progressParam);
		cardRow.addView(progressView);
		return cardRow;
	}

	private ImageView progressView;

	/**
	 * Stacks the bank header above the field list; both read the mode fields, so the constructor
	 * must have set them.
	 */
	private LinearLayout createHeader() {
		LinearLayout container = new LinearLayout(this.hostActivity);
		LinearLayout.LayoutParams containerParam = fillWidthParams();
		containerParam.setMargins(0, DensityUtil.dpToPx(hostActivity, 5), 0, 0);
		container.setLayoutParams(containerParam);
		container.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout bankLayout = createBankHeader();
		container.addView(bankLayout);
		View list = createFieldList();
		container.addView(list);
		return container;
	}

	/**
	 * Shows the bank logo and name. A saved card uses the element type and name, and a new card
	 * uses the selected bank's bin id and name. The logo is found from the lower-cased bank type,
	 * with ump_union used when the lookup returns 0. The logo id 275780 is also the RIGHT_OF
	 * anchor for the name layout, so both must stay equal.
	 */
	private RelativeLayout createBankHeader() {
		RelativeLayout bankHeaderLayout = new RelativeLayout(this.hostActivity);
		LinearLayout.LayoutParams bankHeaderParam = fillWidthParams();
		bankHeaderLayout.setLayoutParams(bankHeaderParam);
		ImageView bankLogo = new ImageView(this.hostActivity);
		bankLogo.setId(275780);
		String bankType = null;
		if (this.isSavedCard) {
			bankType = this.savedCardInfo.getElementType();
		} else {
			bankType = this.selectedBank.getBinBankId();
		}
		String bankNameStr = null;
		if (this.isSavedCard) {
			bankNameStr = this.savedCardInfo.getElementName();
		} else {
			bankNameStr = this.selectedBank.getBankName();
		}
		int bankIcon = ResourceUtils.getDrawableId(hostActivity, "" + bankType.toLowerCase());
		if (bankIcon != 0) {
			bankLogo.setImageResource(bankIcon);
		} else {
			bankLogo.setImageResource(ResourceUtils.getDrawableId(this.hostActivity, "ump_union"));
		}
		int height = DensityUtil.dpToPx(hostActivity, 35);
		RelativeLayout.LayoutParams bankLogoParam = new RelativeLayout.LayoutParams(
				height, height);
		bankLogoParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bankLogoParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		bankLogoParam.leftMargin = DensityUtil.dpToPx(hostActivity, 8);
		bankLogo.setLayoutParams(bankLogoParam);
		bankLogo.setPadding(0, 0, 5, 0);
		bankHeaderLayout.addView(bankLogo);
		LinearLayout nameLayout = new LinearLayout(this.hostActivity);
		RelativeLayout.LayoutParams nameLayoutParam = fillRelativeParams();
		nameLayoutParam.addRule(RelativeLayout.RIGHT_OF, 275780);
		nameLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		nameLayoutParam.rightMargin = DensityUtil.dpToPx(hostActivity, 8);
		nameLayout.setLayoutParams(nameLayoutParam);

		TextView bankTypeText = new TextView(this.hostActivity);
		bankTypeText.setSingleLine(true);
		bankTypeText.setText(bankNameStr);
		bankTypeText.setId(804);
		bankTypeText.setEllipsize(TextUtils.TruncateAt.END);
		bankTypeText.setTextSize(FontSizes.header);
		LinearLayout.LayoutParams bankTypeTextParam = wrapContentParams();
		bankTypeTextParam.weight = 0;
		bankTypeText.setLayoutParams(bankTypeTextParam);
		bankTypeText.setTextColor(ColorRes.bankText);
		nameLayout.addView(bankTypeText); 

		bankNameText = new TextView(this.hostActivity);
		bankNameText.setTextSize(FontSizes.header);
		bankNameText.setSingleLine(true);
		bankNameText.setId(275779);
		LinearLayout.LayoutParams bankNameTextParam = fillWidthParams();
		bankNameTextParam.weight = 1;
		bankNameText.setLayoutParams(bankNameTextParam);
		bankNameText.setGravity(Gravity.LEFT);
		bankNameText.setTextColor(ColorRes.bankText);
		// The header text beside the name is picked by the mode code, "1" or "2" versus "0"; any
		// other code leaves it unset.
		String elementIcon = null;
		if (isSavedCard) {
			elementIcon = this.savedCardInfo.getElementIcon();
		} else {
			elementIcon = payType;
		}
		if (("1".equals(elementIcon)) || ("2".equals(elementIcon))) {
			bankNameText
			.setText("");
		} else if ("0".equals(elementIcon)) {
			bankNameText
			.setText("");
		}
		nameLayout.addView(bankNameText); 
		bankHeaderLayout.addView(nameLayout);
		return bankHeaderLayout;
	}

	/**
	 * Builds the 160 dp wide prompt popup and its text view; popupText and popupWidth are fields
	 * so tip code can fill and place it. A background drawable is set because, on older platform
	 * versions, a PopupWindow without a background does not close on an outside touch.
	 */
	private void initPopup() {
		this.popupWidth = DensityUtil.dpToPx(hostActivity, 160);
		LinearLayout popLayout = new LinearLayout(this.hostActivity);
		LinearLayout.LayoutParams popLayoutParam = wrapContentParams();
		popLayout.setLayoutParams(popLayoutParam);
		popLayout.setBackgroundResource(ResourceUtils.getDrawableId(hostActivity, "ump_allpage_prompt_bg"));
		this.popupText = new TextView(this.hostActivity);
		this.popupText.setTextColor(ColorRes.promptText);
		popLayout.addView(this.popupText);
		this.popupWindow = new PopupWindow(popLayout, this.popupWidth, LayoutParams.WRAP_CONTENT);
		this.popupWindow.setTouchable(true);
		this.popupWindow.setFocusable(true);
		this.popupWindow.setOutsideTouchable(true);
		this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Does nothing if the spinner is already visible. Otherwise it hides the card error and clear
	 * icons, sizes the spinner to 4 px less than the card row's current height and starts the
	 * rotation.
	 */
	private void showProgress() {
		if ((progressView != null) && (!progressView.isShown())) {
			DebugLog.log("");
			cardNumberError.setVisibility(View.GONE);
			cardNumberClear.setVisibility(View.GONE);
			int rowHeight = cardRow.getHeight();
			progressView.setLayoutParams(heightParams(rowHeight - 4));
			progressView.setVisibility(View.VISIBLE);
			progressView.setAnimation(this.spinAnimation);
			this.spinAnimation.startNow();
		}
	}

	/**
	 * Stops the rotation only when the spinner is visible, so calling it again is harmless.
	 */
	private void hideProgress() {
		if ((progressView != null) && (progressView.isShown())) {
			progressView.clearAnimation();
			progressView.setVisibility(View.GONE);
		}
	}

	/**
	 * The spinner turns 7200 degrees in 20000 ms, which is 360 degrees per second, around its own
	 * centre. Linear timing and endless RESTART repeats give a steady spin.
	 */
	private ImageView createProgressView() {
		this.spinAnimation = new RotateAnimation(0.0F, 720 * 10, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF,
				0.5F);
		this.spinAnimation.setStartOffset(0L);
		this.spinAnimation.setDuration(20000L);
		this.spinAnimation.setRepeatCount(Animation.INFINITE);
		LinearInterpolator linearInterpolator = new LinearInterpolator();
		this.spinAnimation.setInterpolator(linearInterpolator);
		this.spinAnimation.setRepeatMode(Animation.RESTART);
		Drawable progressDrawable = this.hostActivity.getResources().getDrawable(
				ResourceUtils.getDrawableId(activity, "ump_main_progressbar"));
		ImageView progressView = new ImageView(this.hostActivity);
		progressView.setImageDrawable(progressDrawable);
		progressView.setVisibility(View.GONE);
		progressView.setAnimation(this.spinAnimation);
		return progressView;
	}

	/**
	 * Holder name row with a tip icon and a clear icon over the field. The watcher gets
	 * Integer.MAX_VALUE, and isHolderNameFilled only checks that the text is not empty.
	 */
	private View createHolderNameRow(String labelText, String hint,
			int viewId, int size) {

		RelativeLayout row = new RelativeLayout(this.hostActivity);
		LinearLayout.LayoutParams container = fillWidthParams();
		container.setMargins(0, DensityUtil.dpToPx(hostActivity, 15), 0, 0);
		row.setLayoutParams(container);
		holderNameInput = createInput(hint, viewId, size);
		holderNameInput.setPadding(DensityUtil.dpToPx(hostActivity, 10), 0,
				DensityUtil.dpToPx(hostActivity, 40), 0);
		InputTextWatcher textWatcher = new InputTextWatcher(this,
				holderNameInput, Integer.MAX_VALUE);
		holderNameInput.addTextChangedListener(textWatcher);
		holderNameInput.setOnFocusChangeListener(new HolderFocusListener(this));
		row.addView(holderNameInput, fillRelativeParams());
		holderNameTip = createTip("\u8bf7\u8f93\u5165\u6301\u5361\u4eba\u59d3\u540d");

		row.addView(holderNameTip);
		holderNameClear = createClearButton(holderNameInput);
		row.addView(holderNameClear);
		return row;
	}

	/**
	 * Hides the soft keyboard, shows the tip icon and posts DropdownShowRunnable on the icon. The
	 * post makes it run after the current UI pass, once the icon's new visibility has been laid
	 * out.
	 */
	void showTip(ImageView tipImage) {
		KeyboardUtil.hideSoftKeyboardFromDecor(activity);
		tipImage.setVisibility(View.VISIBLE);
		tipImage.invalidate();
		DropdownShowRunnable dropdownRunnable = new DropdownShowRunnable(this,
				tipImage);
		tipImage.post(dropdownRunnable);
	}

	/**
	 * Two-button confirm dialog with a key listener, used by validateAll when the agreement box is
	 * unchecked.
	 */
	private void showAlert(DallanexActivity context, String title, String message,
			DialogInterface.OnClickListener cancelListener,
			DialogInterface.OnClickListener confirmListener,
			DialogInterface.OnKeyListener keyListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setPositiveButton("", confirmListener);
		builder.setNegativeButton("", cancelListener);
		builder.setOnKeyListener(keyListener); 
		builder.create();
		builder.show();
	}

	/**
	 * Undoes the waiting state (loading dialog dismissed, submit clickable again) before showing
	 * the message on the card field.
	 */
	private void showError(String resultCode) {
		loadingDialog.dismiss();
		submitButton.setClickable(true);
		showCardError(resultCode);
	}

	/**
	 * Stores the message as the error tip's tag, shows the tip and hides the clear icon so the two
	 * do not overlap.
	 */
	private void showCardError(String resultCode) {
		cardNumberError.setVisibility(View.VISIBLE);
		cardNumberError.setTag(resultCode);
		showTip(cardNumberError);
		cardNumberClear.setVisibility(View.GONE);
	}

	/**
	 * Enables submit only when allFieldsFilled holds; otherwise it disables it with the unable
	 * background. Until the first call, submit stays disabled as createContentLayout leaves it.
	 */
	final void refreshSubmitButton() {
		DebugLog.log("\u68c0\u67e5\u786e\u8ba4\u652f\u4ed8\u6309\u94ae\u662f\u5426\u53ef\u4ee5\u88ab\u70b9\u51fb");
		boolean allFields = allFieldsFilled();
		if (submitButton != null) {
			if (!allFields) {
				submitButton.setEnabled(false);
				submitButton.setBackgroundResource(ResourceUtils.getDrawableId(hostActivity, "ump_edit_bg_unable"));
			} else {
				submitButton.setEnabled(true);
				SubmitButtonDrawable drawableHelper = new SubmitButtonDrawable(hostActivity);
				submitButton.setBackgroundDrawable(drawableHelper.build());
			}
		}
	}

	/**
	 * Presence check only, with no length or format rules, which are left to validateAll. A field
	 * that was never created counts as filled, expiry needs both pickers chosen, and the phone
	 * field is ignored for saved cards.
	 */
	private boolean allFieldsFilled() {
		return ((cardNumberInput == null) || (isNotEmpty(cardNumberInput)))
				&& ((holderNameInput == null) || (isNotEmpty(holderNameInput)))
				&& ((idLast4Input == null) || (isNotEmpty(idLast4Input)))
				&& ((!hasExpiry) || ((yearChosen.booleanValue()) && (monthChosen
						.booleanValue())))
				&& ((cvv2Input == null) || (isNotEmpty(cvv2Input)))
				&& ((payPasswordInput == null) || (isNotEmpty(payPasswordInput)))
				&& ((isSavedCard) || (bankPhoneInput == null) || (isNotEmpty(bankPhoneInput)))
				&& (
				(smsCodeInput == null) || (isNotEmpty(smsCodeInput)));
	}

	boolean isNotEmpty(EditText editText) {
		String value = editText.getText().toString();
		return !TextUtils.isEmpty(value);
	}


	/**
	 * Copies raw field text into the request. Unlike buildRequest, the card number keeps its
	 * spaces, and missing expiry parts become empty strings before they are joined month first.
	 */
	void fillRequest(CardPayInfo request) {
		if (cardNumberInput != null) {
			request.setCardId(cardNumberInput.getText().toString());
		}
		if (hasExpiry) {
			if (TextUtils.isEmpty(expiryYear)) {
				expiryYear = "";
			}
			if (TextUtils.isEmpty(expiryMonth)) {
				expiryMonth = "";
			}
			request.setValidDate(expiryMonth + expiryYear);
		}
		if (holderNameInput != null) {
			request.setCardHolder(holderNameInput.getText().toString());
		}
		if (idLast4Input != null) {
			request.setIdentityCode(idLast4Input.getText().toString());
		}
		if (bankPhoneInput != null) {
			request.setMobileId(bankPhoneInput.getText().toString());
		}
		if (smsCodeInput != null) {
			request.setVerifyCode(smsCodeInput.getText().toString());
		}
	}

	/**
	 * Pay password row sharing the PIN touch listener with CVV2; the value 6 matches the exact
	 * length isPayPasswordValid requires.
	 */
	private View createPayPasswordRow(String label, String hint,
			int viewId, int size) {
		RelativeLayout row = new RelativeLayout(this.hostActivity);

		LinearLayout.LayoutParams container = fillWidthParams();
		container.setMargins(0, DensityUtil.dpToPx(hostActivity, 15), 0, 0);
		row.setLayoutParams(container);
		payPasswordInput = createInput(hint, viewId, size);
		payPasswordInput.setPadding(DensityUtil.dpToPx(hostActivity, 10), 0,
				0, 0);
		payPasswordInput.setOnTouchListener(touchListener);
		payPasswordInput
				.setOnFocusChangeListener(new PayPasswordFocusListener(this));
		payPasswordInput.addTextChangedListener(new InputTextWatcher(this,
				payPasswordInput, 6));
		row.addView(payPasswordInput, fillRelativeParams());
		payPasswordTip = createTip("");
		row.addView(payPasswordTip);
		return row;
	}

	/**
	 * Fixed grey label that takes no extra width in a LinearLayout row.
	 */
	private TextView createLabel(String text) {
		TextView input = new TextView(this.hostActivity);
		LinearLayout.LayoutParams inputLayoutParam = wrapContentParams();
		inputLayoutParam.weight = 0;
		input.setLayoutParams(inputLayoutParam);
		input.setTextSize(FontSizes.normal);
		input.setTextColor(Color.rgb(76, 89, 110));
		input.setText(text);
		return input;
	}

	/**
	 * Position 1 builds the year button and position 2 the month button, each with a pressed-state
	 * selector and a picker click listener. Any other position returns an empty row.
	 */
	private LinearLayout createExpiryButtons(int position) {
		LinearLayout row = new LinearLayout(this.hostActivity);
		LinearLayout.LayoutParams container = weightedParams();
		container.weight = 1;
		container.setMargins(DensityUtil.dpToPx(hostActivity, 10), 0, DensityUtil
				.dpToPx(hostActivity, 10), 0);
		row.setLayoutParams(container);
		row.setGravity(Gravity.CENTER_VERTICAL);
		if (position == 1) {
			yearButton = new Button(this.hostActivity);
			yearButton.setGravity(Gravity.CENTER);
			yearButton.setTextSize(FontSizes.normal);
			LinearLayout.LayoutParams param = heightParams(DensityUtil.dpToPx(hostActivity, 30));
			param.weight = 1;
			param.setMargins(DensityUtil.dpToPx(hostActivity, 10), 0, 0, 0);
			yearButton.setLayoutParams(param);
			SelectorDrawableBuilder selectorDrawableBuilder = new SelectorDrawableBuilder(
					hostActivity, "ump_selectdate_btn_normal", "ump_selectdate_btn_down");
			yearButton.setBackgroundDrawable(selectorDrawableBuilder.build());
			yearButton.setOnClickListener(new YearPickerClickListener(this));
			row.addView(yearButton);
			row.addView(createLabel(""));
		} else if (position == 2) {
			monthButton = new Button(this.hostActivity);
			monthButton.setTextSize(FontSizes.normal);
			monthButton.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams param = heightParams(DensityUtil.dpToPx(hostActivity, 30));
			param.weight = 1;
			param.setMargins(DensityUtil.dpToPx(hostActivity, 10), 0, 0, 0);
			monthButton.setLayoutParams(param);
			SelectorDrawableBuilder selectorDrawableBuilder = new SelectorDrawableBuilder(
					hostActivity, "ump_selectdate_btn_normal", "ump_selectdate_btn_down");
			monthButton.setBackgroundDrawable(selectorDrawableBuilder.build());
			monthButton.setOnClickListener(new MonthPickerClickListener(this));
			row.addView(monthButton);
			row.addView(createLabel(""));
		}
		return row;
	}

	/**
	 * Expiry row: label, then the month button, then the year button, the same order as the
	 * month-first date string.
	 */
	private View createExpiryRow(String labelText, String hint, int type,
			int size) {
		LinearLayout row = new LinearLayout(this.hostActivity);
		LinearLayout.LayoutParams container = fillWidthParams();
		container.setMargins(0, DensityUtil.dpToPx(hostActivity, 15), 0, 0);
		row.setBackgroundResource(ResourceUtils.getDrawableId(hostActivity, "ump_edit_bg_normal"));
		row.setLayoutParams(container);
		row.setGravity(Gravity.CENTER_VERTICAL);
		TextView labelView = new TextView(this.hostActivity);
		labelView.setText("");
		labelView.setPadding(DensityUtil.dpToPx(hostActivity, 4), 0, 0,
				0);
		labelView.setTextSize(FontSizes.normal);
		labelView.setTextColor(Color.rgb(111, 111, 111)); 
		row.addView(labelView, wrapContentParams());
		row.addView(createExpiryButtons(2));
		row.addView(createExpiryButtons(1));
		return row;
	}

	/**
	 * Prompt popup built once by initPopup and shared by every tip.
	 */
	PopupWindow popupWindow;
	TextView popupText;
	int popupWidth;

	/**
	 * Tip icon that starts GONE, right-aligned and centred. The message is stored as its tag and
	 * also given to its click listener.
	 */
	private ImageView createTip(String cardErrorInfo) {
		ImageView imgTip = new ImageView(this.hostActivity);
		imgTip.setTag(cardErrorInfo);
		int mark = ResourceUtils.getDrawableId(hostActivity, "ump_allpage_tip_icon");
		imgTip.setImageResource(mark);
		imgTip.setPadding(10, 10, 10, 10);
		RelativeLayout.LayoutParams containerParam = wrapRelativeParams();
		containerParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		containerParam.addRule(RelativeLayout.CENTER_VERTICAL);
		containerParam.setMargins(0, 0, DensityUtil.dpToPx(hostActivity, 3), 0);
		imgTip.setLayoutParams(containerParam);
		imgTip.setVisibility(View.GONE);
		imgTip.setOnClickListener(new ImageRefreshClickListener(this,
				cardErrorInfo, imgTip));
		return imgTip;
	}

	/**
	 * Asks whether to pay with the bank detected for the typed card. The positive button gets the
	 * new bank id through ConfirmPayDialogListener, and back or cancel go to the dismiss
	 * listeners.
	 */
	private void showConfirmCardDialog(String bankName, final String bankId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity);
		builder.setTitle("");
		builder.setMessage("\u8f93\u5165\u7684\u5361\u53f7\u4e3a" + bankName
				+ "\n\u662f\u5426\u4f7f\u7528\u6b64\u5361\u8fdb\u884c\u652f\u4ed8?");
		builder.setPositiveButton("", new ConfirmPayDialogListener(this,
				bankId));
		builder.setNegativeButton("",
				new DialogDismissClickListener(this));
		builder.setOnKeyListener(new DialogDismissKeyListener(this));
		builder.create();
		builder.show();
	}

	/**
	 * Decides which icon a field shows. With text and no focus the tip shows and the clear icon
	 * hides. With no text and focus both hide. With no text and no focus, the tip replaces the
	 * clear icon only if the clear icon is visible and the field is not completed. With text and
	 * focus nothing changes.
	 */
	private void updateTipVisibility(boolean hasText, boolean hasFocus,
			ImageView clearView, ImageView tipImage, boolean fieldCompleted) {
		if ((hasText) && (!hasFocus)) {
			tipImage.setVisibility(View.VISIBLE);
			clearView.setVisibility(View.GONE);
		} else if ((!hasText) && (hasFocus)) {
			tipImage.setVisibility(View.GONE);
			clearView.setVisibility(View.GONE);
		} else if ((!hasText) && (!hasFocus)) {
			if ((!fieldCompleted) && (clearView.getVisibility() == View.VISIBLE)) {
				clearView.setVisibility(View.GONE);
				tipImage.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * An empty card number goes straight to submitPayment. Any other number starts the spinner and
	 * sends the space-free number, encrypted with the key sequence from getSeqByType with type 1,
	 * as request 3. onRequestResult then passes the reply to handleBankQueryResult.
	 */
	final void verifyCard() {
		if (!hasCardNumberInput()) {
			DebugLog.log("\u7528\u6237\u8f93\u5165\u7684\u5361\u53f7\uff0c\u5df2\u7ecf\u6b63\u786e\u901a\u8fc7\u6821\u9a8c\u4e86\uff0c\u76f4\u63a5\u8c03\u7528\u652f\u4ed8");
			submitPayment();
		} else {
			DebugLog.log("\u53d1\u8d77\u7f51\u7edc\u6821\u9a8c\u5361BI");
			showProgress();
			String cardNumber = cardNumberInput.getText().toString()
					.replaceAll(" ", "");
			LogUtil.recordEvent(hostActivity,
					PageNames.pageName(CardPaymentInputView.class),
					"",
					"(" + ""
							+ ")");
			String secretBIN = CardEncryptor.encrypt(cardNumber,
					KeyboardUtil.getSeqByType(this.hostActivity, 1));
			RequestParams params = new RequestParams(
					"",
					3,
					new String[][] { { "secretCardId", secretBIN } });
			HttpClientProvider.getInstance(this.hostActivity).sendRequest(
					this.hostActivity,
					"http://m.payservice.example:8080/wirelessbusi/commenurl",
					params, new ResponseCallback(this));
		}
	}

	/**
	 * Returns false only for an empty number once spaces are removed; a number equal to
	 * lastCardNumber still returns true.
	 */
	private boolean hasCardNumberInput() {
		String cardNumber = cardNumberInput.getText().toString()
				.replaceAll(" ", "");
		if (TextUtils.isEmpty(cardNumber)) {
			return false;
		}
		if (cardNumber.equals(this.lastCardNumber)) {
		}
		return true;
	}

	/**
	 * Space-free card number last confirmed by the bank lookup as matching the selected bank.
	 */
	public String lastCardNumber = null;

	/**
	 * Hides the keyboard, logs, builds the request with buildRequest and sends it with id 4, the
	 * id that onRequestResult and onRequestError handle as the payment.
	 */
	final void submitPayment() {
		KeyboardUtil.hideSoftKeyboardFromDecor(activity);
		LogUtil.recordAction(this.hostActivity,
				PageNames.pageName(CardPaymentInputView.class), "");
		LogUtil
				.recordEvent(this.hostActivity,
						PageNames
								.pageName(CardPaymentInputView.class),
						"", "" + tradeType + "");
		CardPayInfo cardRequest = buildRequest();
		RequestParams params = new RequestParams(
				tradeType,
				4, cardRequest);
		HttpClientProvider.getInstance(this.hostActivity).sendRequest(this.hostActivity,
				"http://m.payservice.example:8080/wirelessbusi/commenurl", params,
				new ResponseCallback(this));
	}

	/**
	 * Puts a saved request back into the form. An expiry such as "0627" gives month "06" and year
	 * "27"; one of 3 characters gives a month and an empty year. The picker buttons show "**" and
	 * the chosen flags are set, but yearIndex and monthIndex are left unchanged. The buttons exist
	 * whenever hasExpiry is true, because both are created in the same expiry row.
	 */
	public void fillFromRequest(CardPayInfo cardRequest) {
		if (cardNumberInput != null) {
			cardNumberInput.setText(cardRequest.getCardId());
		}
		if (hasExpiry) {
			String expire = cardRequest.getValidDate();
			if (!TextUtils.isEmpty(expire)) {
				if (expire.length() >= 2) {
					expiryMonth = expire.substring(0, 2);
				} else {
					expiryMonth = "";
				}
				if (expire.length() >= 4) {
					expiryYear = expire.substring(2, 4);
				} else {
					expiryYear = "";
				}
				if (!TextUtils.isEmpty(expiryMonth)) {
					monthButton.setText("**");
					monthChosen = true;
				}
				if (!TextUtils.isEmpty(expiryYear)) {
					yearButton.setText("**");
					yearChosen = true;
				}
			}
		}
		if (holderNameInput != null) {
			holderNameInput.setText(cardRequest.getCardHolder());
		}
		if (idLast4Input != null) {
			idLast4Input.setText(cardRequest.getIdentityCode());
		}
		if (bankPhoneInput != null) {
			bankPhoneInput.setText(cardRequest.getMobileId());
		}
		if (smsCodeInput != null) {
			smsCodeInput.setText(cardRequest.getVerifyCode());
		}
	}

	/**
	 * Expiry parts set by the picker listeners or by fillFromRequest, joined month first for the
	 * request and for KeyboardUtil.isValidExpiry.
	 */
	String expiryMonth;
	String expiryYear;
	Boolean monthChosen = Boolean.valueOf(false);
	Boolean yearChosen = Boolean.valueOf(false);

	/**
	 * hasExpiry is set by code "03" and hasAgreement by code "08"; agreed is public and checked in
	 * validateAll when hasAgreement is true.
	 */
	private boolean hasExpiry = false;
	private boolean hasAgreement = false;
	public boolean agreed = false;

	/**
	 * Root layout: header with bank and fields, agreement row, then the submit button, which
	 * starts disabled until refreshSubmitButton finds all fields filled. The layout params are
	 * cast to LinearLayout params and given 10 dp side margins.
	 */
	protected LinearLayout createContentLayout() {
		LinearLayout container = new LinearLayout(this.hostActivity);
		container.setLayoutParams(rootParams());
		container.setPadding(DensityUtil.dpToPx(hostActivity, 10), 0, DensityUtil
				.dpToPx(hostActivity, 10), 0);
		container.setOrientation(LinearLayout.VERTICAL);
		LinearLayout header = createHeader();
		container.addView(header);
		View agreementRow = createAgreementRow();
		container.addView(agreementRow);
		submitButton = ((Button) createMainButton(submitButtonId, "", 0));

		LinearLayout.LayoutParams submitParams = (LinearLayout.LayoutParams) submitButton
				.getLayoutParams();
		submitParams.rightMargin = submitParams.leftMargin = DensityUtil
				.dpToPx(this.activity, 10);
		submitButton.setEnabled(false);
		submitButton.setBackgroundResource(ResourceUtils.getDrawableId(hostActivity, "ump_edit_bg_unable"));
		submitButton.setOnClickListener(new SubmitClickListener(this));
		container.addView(submitButton);
		return container;
	}

	/**
	 * Builds the payment request. Trade number, merchant id and terminal id are always set. A
	 * saved card takes bank ids and card id from the element. A new card strips spaces, encrypts
	 * the full number and sends only its last 4 characters as the card id, so "1234 5678 9012
	 * 3456" sends "3456" in clear. Passwords come from the history lists, and the phone comes from
	 * the field for a new card or the stored value for a saved one.
	 */
	protected CardPayInfo buildRequest() {
		CardPayInfo request = new CardPayInfo();
		request.setTradeNo(hostActivity.tradeNo);
		request.setMerId(hostActivity.orderInfo.getMerId());
		request.setTerminalId(new ConfigStore(hostActivity).getConfig("terminalId"));
		if (isSavedCard) {
			request.setBankId(savedCardInfo.getElementCode());
			request.setBinBankId(savedCardInfo.getElementType());
			request.setCardId(savedCardInfo.getElementDesc());
		} else {
			request.setBankId(selectedBank.getBankId());
			request.setBinBankId(selectedBank.getBinBankId());
			cardNumberTemp = cardNumberInput.getText().toString().replaceAll(" ", "");
			request.setSecretCardId(CardEncryptor.encrypt(cardNumberTemp,
					KeyboardUtil.getSeqByType(hostActivity, 1)));
			request.setCardId(cardNumberTemp.substring(cardNumberTemp.length() - 4,
					cardNumberTemp.length()));
		}
		if (hasExpiry) {
			request.setValidDate(expiryMonth + expiryYear);
		}
		// CVV2 and pay password come from the last values captured by the input watchers
		if (cvv2Input != null) {
			request.setCvv2(cvv2History.size() > 0 ? cvv2History
					.get(cvv2History.size() - 1) : "");
		}
		if (holderNameInput != null) {
			request.setCardHolder(holderNameInput.getText().toString());
		}
		if (idLast4Input != null) {
			request.setIdentityCode(idLast4Input.getText().toString());
			// The identity type is always "1" whenever the ID field exists.
			request.setIdentityType("1");
		}
		if (!isSavedCard && bankPhoneInput != null) {
			request.setMobileId(bankPhoneInput.getText().toString());
		} else if (isSavedCard) {
			request.setMobileId(savedCardInfo.getElementUrl());
		}
		if (smsCodeInput != null) {
			request.setVerifyCode(smsCodeInput.getText().toString());
		}
		if (payPasswordInput != null) {
			request.setPassword(payPasswordHistory.size() > 0 ? payPasswordHistory
					.get(payPasswordHistory.size() - 1) : "");
		}
		return request;
	}

	/**
	 * False unless both pickers have been chosen; otherwise KeyboardUtil.isValidExpiry decides on
	 * the month-first string.
	 */
	private boolean isExpiryValid() {
		if ((!yearChosen.booleanValue()) || (!monthChosen.booleanValue())) {
			return false;
		}
		String expireDate = expiryMonth + expiryYear;
		if (KeyboardUtil.isValidExpiry(hostActivity, expireDate)) {
			return true;
		}
		return false;
	}

	/**
	 * Checks fields in a fixed order: card length (new cards only), holder, ID, expiry, CVV2,
	 * password, phone (new cards only), SMS code. The first failure logs, shows an alert and
	 * returns false. The agreement check comes last: an unset agreed flag when hasAgreement is
	 * true only alerts, and an unchecked box opens a confirm dialog. Both still return false, so
	 * submitting needs another attempt.
	 */
	final boolean validateAll() {
		boolean ok = true;
		if ((this.cardNumberInput != null) && (!isSavedCard)) {
			if (!isCardNumberLengthValid()) {
				KeyboardUtil
						.showAlert(
								this.hostActivity,
								"",
								"");
				LogUtil.recordEvent(this.hostActivity,
						PageNames.pageName(CardPaymentInputView.class),
						"", "");
				return false;
			}
		}
		if ((this.holderNameInput != null) && (!isHolderNameFilled())) {
			LogUtil
					.recordAction(this.hostActivity,
							PageNames
									.pageName(CardPaymentInputView.class),
							"");
			KeyboardUtil
					.showAlert(
							this.hostActivity,
							"",
							"");
			return false;
		}
		if ((this.idLast4Input != null) && (!isIdLast4Valid())) {
			LogUtil
					.recordEvent(this.hostActivity,
							PageNames
									.pageName(CardPaymentInputView.class),
							"", "");
			KeyboardUtil
					.showAlert(
							this.hostActivity,
							"",
							"");
			return false;
		}
		if ((this.hasExpiry) && (!isExpiryValid())) {
			LogUtil
					.recordEvent(this.hostActivity,
							PageNames
									.pageName(CardPaymentInputView.class),
							"", "");
			KeyboardUtil.showAlert(this.hostActivity, "",
					"\u8bf7\u9009\u62e9\u6b63\u786e\u7684\u6709\u6548\u671f");
			return false;
		}

		if ((this.cvv2Input != null) && (!isCvv2Valid())) {
			LogUtil
					.recordEvent(this.hostActivity,
							PageNames
									.pageName(CardPaymentInputView.class),
							"", "");
			KeyboardUtil.showAlert(this.hostActivity, "",
					"");
			return false;
		}
		if ((this.payPasswordInput != null) && (!isPayPasswordValid())) {
			LogUtil
					.recordEvent(this.hostActivity,
							PageNames
									.pageName(CardPaymentInputView.class),
							"", "");
			KeyboardUtil
					.showAlert(this.hostActivity, "",
							"");
			return false;
		}

		if ((!isSavedCard) && (this.bankPhoneInput != null)
				&& (!isBankPhoneValid())) {
			LogUtil
					.recordEvent(this.hostActivity,
							PageNames
									.pageName(CardPaymentInputView.class),
							"", "");
			KeyboardUtil.showAlert(this.hostActivity, "",
					"");
			return false;
		}

		if ((this.smsCodeInput != null) && (!isSmsCodeValid())) {
			LogUtil
					.recordEvent(this.hostActivity,
							PageNames
									.pageName(CardPaymentInputView.class),
							"", "");
			KeyboardUtil.showAlert(this.hostActivity, "",
					"");
			return false;
		}
		if ((hasAgreement) && (!agreed)) {
			KeyboardUtil.showAlert(this.hostActivity, "",
					"");
			ok = false;
		} else if (!agreeCheckBox.isChecked()) {
			String title = "";
			String msg = "\u60a8\u662f\u5426\u540c\u610f\u5e76\u5df2\u9605\u8bfb\u300aU\u4ed8\u6536\u94f6\u53f0\u670d\u52a1\u534f\u8bae\u300b";
			showAlert(this.hostActivity, title, msg,
					new DialogCancelClickListener(this),
					new ConfirmDialogClickListener(this),
					new DialogKeyListener(this));
			ok = false;
		}
		return ok;
	}

	/**
	 * Also refreshes cardNumberTemp. It accepts 15 to 25 characters after removing spaces, so a
	 * 16-digit card typed as "1234 5678 9012 3456" passes.
	 */
	final boolean isCardNumberLengthValid() {
		cardNumberTemp = cardNumberInput.getText().toString();
		cardNumberTemp = cardNumberTemp.replaceAll(" ", "");
		return (cardNumberTemp.length() >= 15)
				&& (cardNumberTemp.length() <= 25);
	}

	/**
	 * Accepts exactly 3 characters of any kind.
	 */
	final boolean isCvv2Valid() {
		String cvv = cvv2Input.getEditableText().toString();
		if (TextUtils.isEmpty(cvv)) {
			return false;
		}
		if (cvv.length() == 3) {
			return true;
		}
		return false;
	}

	final boolean isHolderNameFilled() {
		String holder = holderNameInput.getText().toString();
		return !TextUtils.isEmpty(holder);
	}

	final boolean isBankPhoneValid() {
		return KeyboardUtil.isValidPhone(bankPhoneInput.getText().toString());
	}

	/**
	 * Accepts exactly 4 characters.
	 */
	final boolean isSmsCodeValid() {
		String smsCode = smsCodeInput.getText().toString();
		if ((smsCode == null) || (smsCode.length() != 4)) {
			return false;
		}
		return true;
	}

	/**
	 * Upper-cases the text first. A saved card accepts exactly four digits or a match of a second
	 * pattern, and a new card must match its own pattern.
	 */
	final boolean isIdLast4Valid() {
		String idNumber = idLast4Input.getText().toString().toUpperCase();
		if (isSavedCard) {
			Pattern pattern = Pattern.compile("[0-9]{4}");
			Pattern idMatcher = Pattern.compile("");
			Matcher matcher = pattern.matcher(idNumber);
			Matcher idM = idMatcher.matcher(idNumber);
			if ((matcher.matches()) || (idM.matches())) {
			} else {
				return false;
			}
		} else {
			Pattern pattern = Pattern.compile("");
			Matcher matcher = pattern.matcher(idNumber);
			if (matcher.matches()) {
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * Accepts exactly 6 characters.
	 */
	final boolean isPayPasswordValid() {
		String pwd = payPasswordInput.getText().toString();
		if (TextUtils.isEmpty(pwd)) {
			return false;
		}
		if (pwd.length() == 6) {
			return true;
		}
		return false;
	}

	CardNumberWatcher cardValidWatcher;
	/**
	 * Created when the view is constructed, so it is bound to that thread's looper.
	 */
	private Handler handler = new Handler();
	/**
	 * Field initializers run before either constructor body, so this listener exists before
	 * createInputRow and createPayPasswordRow attach it.
	 */
	private View.OnTouchListener touchListener = new PinTouchListener(this);
	List<String> cvv2History;
	SecureKeyboard secureKeyboard;
}
