/*
 * Runs the card payment plug-in under Robolectric against shop and gateway stub servers. The
 * plug-in is opened with a trade number obtained the same way the payment chooser gets one.
 * Helpers reach the form through the home panel's bank controller, drive the secure keypad by
 * reflection, pick expiry items in the shadow alert dialogs and wait on the gateway's request
 * count. Tests cover the credit and debit forms, the SMS code, the agreement check, paid and
 * unpaid answers, local refusals, response XML mapping and a failing image download.
 */
package com.dallanex.creditcard.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.apache.http.HttpVersion;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.syrerix.android.gamebuyer.TestSupport;
import com.syrerix.android.gamebuyer.lib.UrlManage;
import com.syrerix.android.gamebuyer.lib.WebApi;
import com.syrerix.android.gamebuyer.modle.PayModle;

import stubs.GatewayServer;
import stubs.ShopServer;

/** The card plug-in's form, keypad, SMS code, agreement and payment, on an order made over HTTP. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest {

	/**
	 * Set fresh in start for each test and passed to the plug-in as the tradeNo extra.
	 */
	private String tradeNo;

	@Before
	public void start() throws Exception {
		ShopServer.start();
		GatewayServer.start();
		ShopServer.reset();
		PayModle order = new PayModle("S1001", "腾讯", "1", "1001", "腾讯Q币", "1", "10001", "", "", "", "", "10", "",
				"", "", "", "", "", "", "0.98", "1.00", "9.80元", "9.80", "10元", "");
		// Makes the same call as LianDongLoader; only the returned trade number is kept.
		tradeNo = new WebApi().getLiandong(UrlManage.getliandongParams(order).getParamList(), null);
	}

	/** The plug-in as the payment choice starts it; its first form is the saved card's. */
	private DallanexActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DallanexActivity.class).putExtra("tradeNo", tradeNo);
		DallanexActivity activity = Robolectric.buildActivity(DallanexActivity.class, intent).setup().get();
		// Waits until pageStack is set, because the tests look up pages through it.
		TestSupport.idleUntil(() -> activity.pageStack != null);
		return activity;
	}

	private static CardPaymentInputView form(DallanexActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The form is read from the PayState, so it changes whenever a new bank is chosen; callers
		// keep the value returned after each choice.
		return ((HomePanel) content.getChildAt(0)).getBankController().payState.form;
	}

	/** Tab 1 is 信用卡 (01,02,03,04,06,08), tab 2 借记卡 (01,03,04,07,08); the first bank of the tab. */
	private static CardPaymentInputView newCard(DallanexActivity activity, String tab) {
		// Tab tags are the strings "1" and "2", parsed by TabClickListener. After the tab switch,
		// the first shown SelectButton is the first bank of that tab.
		activity.findViewById(android.R.id.content).findViewWithTag(tab).performClick();
		find(activity.findViewById(android.R.id.content), v -> v instanceof SelectButton).performClick();
		return form(activity);
	}

	private static View find(View root, Predicate<View> test) {
		ViewGroup group = (ViewGroup) root;
		for (int i = 0; i < group.getChildCount(); i++) {
			View v = group.getChildAt(i);
			// A match that is not shown is skipped, but its children are still searched; the walk
			// is depth-first in child order.
			if (test.test(v) && v.isShown()) {
				return v;
			}
			View found = v instanceof ViewGroup ? find(v, test) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Touches the field, presses the keypad's first n keys, then 确定. */
	private static void keypad(CardPaymentInputView form, EditText field, int n) throws Exception {
		// The field is touched with ACTION_UP and the keys with ACTION_DOWN.
		field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		for (int i = 0; i < n; i++) {
			// The keys are private SecureKeyboard fields named button0, button1 and so on, reached
			// by reflection, so renaming them breaks this helper. With n of 6 it presses button0
			// to button5.
			press(form.secureKeyboard, "button" + i);
		}
		press(form.secureKeyboard, "sureButton");
	}

	private static void press(SecureKeyboard keyboard, String key) throws Exception {
		Field field = SecureKeyboard.class.getDeclaredField(key);
		field.setAccessible(true);
		((View) field.get(keyboard)).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/** The year picker, then the month picker. */
	private static void expiry(CardPaymentInputView form, int year, int month) {
		form.yearButton.performClick();
		// clickOnItem takes an item index in the latest dialog, so each picker must be opened
		// right before its pick.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(year);
		form.monthButton.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(month);
	}

	private static AlertDialog waitAlert(int requests) {
		// Waits until the gateway has seen exactly this many requests and an alert other than the
		// loading dialog is showing.
		TestSupport.idleUntil(() -> GatewayServer.requests().size() == requests && alert() != null);
		return alert();
	}

	/** The latest alert still showing, other than the loading dialog. */
	private static AlertDialog alert() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// ProgressDialog extends AlertDialog, so the loading dialog has to be excluded here.
		return d != null && d.isShowing() && !(d instanceof ProgressDialog) ? d : null;
	}

	private static String message(AlertDialog dialog) {
		CharSequence m = shadowOf(dialog).getMessage();
		return m == null ? null : m.toString();
	}

	/** Fills the debit form validly; the SMS button is pressed (it sets agreed) and its answer closed. */
	private static void fillDebit(CardPaymentInputView form) throws Exception {
		// A 19-digit card number; setText passes through the form's digit grouping, as the first
		// test shows.
		form.cardNumberInput.setText("6222021234567890123");
		form.holderNameInput.setText("张三");
		// Year item 2 with month item 5 is an expiry the form accepts, while items 0 and 0 are
		// refused in the refusal test.
		expiry(form, 2, 5);
		keypad(form, form.payPasswordInput, 6);
		form.bankPhoneInput.setText("13800138000");
		form.sendSmsButton.performClick();
		// The second gateway request is the SMS one; the first was sent while the plug-in opened,
		// as the SMS test's count of one shows.
		waitAlert(2).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		form.smsCodeInput.setText("1234");
	}

	@Test
	public void formShowsTheCodesFieldsAndEnablesSubmitWhenFilled() throws Exception {
		DallanexActivity activity = open();
		CardPaymentInputView credit = newCard(activity, "1");
		assertNotNull(credit.cvv2Input);
		assertNotNull(credit.idLast4Input);
		// The credit form has CVV2 and ID fields and no pay password; the debit form below has the
		// reverse, plus the expiry pickers.
		assertNull(credit.payPasswordInput);
		CardPaymentInputView form = newCard(activity, "2");
		assertNull(form.cvv2Input);
		assertNull(form.idLast4Input);
		assertNotNull(form.yearButton);
		form.cardNumberInput.requestFocus();
		form.cardNumberInput.setText("6222021234");
		// Digits are grouped by four with spaces, so ten digits give 6222 0212 34.
		assertEquals("6222 0212 34", form.cardNumberInput.getText().toString());
		form.holderNameInput.requestFocus();
		// Leaving the field with a short number shows the error mark, whose click opens the
		// explaining popup.
		assertEquals(View.VISIBLE, form.cardNumberError.getVisibility());
		form.cardNumberError.performClick();
		TestSupport.idleUntil(() -> form.popupWindow.isShowing());
		assertEquals("卡号输入错误，如有疑问请联系发卡行！", form.popupText.getText().toString());
		form.popupWindow.dismiss();
		form.cardNumberInput.requestFocus();
		assertEquals(View.VISIBLE, form.cardNumberClear.getVisibility());
		form.cardNumberClear.performClick();
		assertEquals("", form.cardNumberInput.getText().toString());
		// Submit stays disabled until the form is complete, and emptying the SMS code alone
		// disables it again.
		assertFalse(form.submitButton.isEnabled());
		fillDebit(form);
		assertTrue(form.submitButton.isEnabled());
		form.smsCodeInput.setText("");
		assertFalse(form.submitButton.isEnabled());
	}

	@Test
	public void keypadFillsCvv2AndKeepsThePinEncrypted() throws Exception {
		DallanexActivity activity = open();
		CardPaymentInputView credit = newCard(activity, "1");
		keypad(credit, credit.cvv2Input, 3);
		// The CVV2 field shows one mask character per key pressed.
		assertEquals("***", credit.cvv2Input.getText().toString());
		CardPaymentInputView form = newCard(activity, "2");
		keypad(form, form.payPasswordInput, 6);
		assertEquals("******", form.payPasswordInput.getText().toString());
		String pin = form.payPasswordHistory.get(0);
		// The stored password entry is 256 uppercase hex characters, while the field itself holds
		// only masks.
		assertTrue(pin, pin.matches("[0-9A-F]{256}"));
	}

	@Test
	public void smsCodeRefusesABadPhoneAndSendsRequest513() throws Exception {
		CardPaymentInputView form = newCard(open(), "2");
		// Ten digits starting with 2 are refused before any request is sent, so the count stays at
		// one.
		form.bankPhoneInput.setText("2380013800");
		form.sendSmsButton.performClick();
		assertEquals("请输入11位手机号码", message(alert()));
		assertEquals(1, GatewayServer.requests().size());
		form.bankPhoneInput.setText("13800138000");
		form.sendSmsButton.performClick();
		AlertDialog answer = waitAlert(2);
		// The second request goes to the gateway host.
		assertEquals("m.pay.example:8080", GatewayServer.requests().get(1).get("Host"));
		// The answer's code and message keys are hidden (""): the countdown branch is not reached and
		// the dialog shows the (absent) message.
		assertEquals("", message(answer));
		// Pressing the SMS button sets agreed, which fillDebit relies on.
		assertTrue(form.agreed);
	}

	/** Fills the debit form with the agreement box unchecked, pays, and agrees when asked. */
	private static CardPaymentInputView payUnchecked(DallanexActivity activity) throws Exception {
		CardPaymentInputView form = newCard(activity, "2");
		fillDebit(form);
		// Unchecking the box after fillDebit makes submit ask for agreement first; the count of
		// two shows that no pay request went out.
		form.agreeCheckBox.setChecked(false);
		form.submitButton.performClick();
		AlertDialog ask = alert();
		assertEquals("您是否同意并已阅读《U付收银台服务协议》", message(ask));
		assertEquals(2, GatewayServer.requests().size());
		// ConfirmDialogClickListener (agree and pay) is on the positive button; both labels are hidden.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The box is checked by the positive button's listener, so the helper waits for it before
		// returning.
		TestSupport.idleUntil(() -> form.agreeCheckBox.isChecked());
		return form;
	}

	@Test
	public void agreementLinkOpensTheAgreementPageAndBackReturns() throws Exception {
		DallanexActivity activity = open();
		CardPaymentInputView form = newCard(activity, "2");
		find(form.getView(), v -> v instanceof TextView && ((TextView) v).getText().toString().equals("我同意《U付收银台服务协议》"))
				.performClick();
		// The agreement link pushes an AgreementPage; goBack pops it and the form is shown again.
		assertTrue(activity.pageStack.getCurrentView() instanceof AgreementPage);
		activity.goBack();
		assertTrue(activity.pageStack.getCurrentView() instanceof ContentPanel);
		assertTrue(form.getView().isShown());
	}

	@Test
	public void payUnpaidShowsRetMsgAndClearsTheSecretFields() throws Exception {
		CardPaymentInputView form = payUnchecked(open());
		// The third request, to the pay service host, answers that the order is unpaid.
		AlertDialog answer = waitAlert(3);
		assertEquals("m.payservice.example:8080", GatewayServer.requests().get(2).get("Host"));
		assertEquals("订单尚未支付", message(answer));
		answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.idleUntil(() -> !answer.isShowing());
		// Closing that answer clears the password and SMS code and shows the SMS tip, so both must
		// be entered again.
		assertEquals("", form.payPasswordInput.getText().toString());
		assertEquals("", form.smsCodeInput.getText().toString());
		assertEquals(View.VISIBLE, form.smsCodeTip.getVisibility());
	}

	@Test
	public void payPaidShowsTheResultPageWhoseReturnGives0000() throws Exception {
		DallanexActivity activity = open();
		// Marks the order paid before paying, so the pay answer leads to the result page.
		ShopServer.setPaid(tradeNo, true);
		payUnchecked(activity);
		TestSupport.idleUntil(() -> activity.pageStack.getCurrentView() instanceof ResultPage);
		// The result page's only shown Button is its return button. Its click returns RESULT_OK
		// with code 0000, the value that the chooser's onActivityResult treats as success.
		find(activity.pageStack.getCurrentView(), v -> v instanceof Button).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent data = shadowOf(activity).getResultIntent();
		assertEquals("0000", data.getStringExtra("code"));
		assertEquals("支付成功", data.getStringExtra("message"));
	}

	@Test
	public void newCardSendsTheCardCheckWhoseHiddenKeysEndInTheCardTip() throws Exception {
		CardPaymentInputView form = newCard(open(), "2");
		fillDebit(form);
		form.submitButton.performClick();
		TestSupport.idleUntil(() -> GatewayServer.requests().size() == 3 && form.cardNumberError.isShown());
		assertEquals("m.payservice.example:8080", GatewayServer.requests().get(2).get("Host"));
		// The check's code key is hidden (""), so handleBankQueryResult takes its failure branch:
		// the card tip shows the (absent) message and no pay request follows.
		assertNull(form.cardNumberError.getTag());
		assertTrue(form.submitButton.isClickable());
	}

	@Test
	public void formRefusesInvalidCardPhoneIdExpiryAndPassword() throws Exception {
		DallanexActivity activity = open();
		CardPaymentInputView credit = newCard(activity, "1");
		// The ID field accepts all eighteen characters.
		credit.idLast4Input.setText("110101199001011234");
		assertEquals(18, credit.idLast4Input.length());
		credit.cardNumberInput.setText("6222021234567890123");
		credit.holderNameInput.setText("张三");
		credit.submitButton.performClick();
		// The new-card ID rule's pattern is hidden (""): every ID is refused, with a hidden message.
		assertEquals("", message(alert()));
		CardPaymentInputView form = newCard(activity, "2");
		fillDebit(form);
		// Every refusal below must happen locally, and the request count is compared against this
		// value at the end.
		int sent = GatewayServer.requests().size();
		// Fourteen digits with spaces is refused as a card number.
		form.cardNumberInput.setText("6222 0212 3456 78");
		refused(form, "");
		form.cardNumberInput.setText("6222021234567890123");
		expiry(form, 0, 0);
		refused(form, "请选择正确的有效期");
		expiry(form, 2, 5);
		// Five keys are refused where six are accepted.
		keypad(form, form.payPasswordInput, 5);
		refused(form, "");
		keypad(form, form.payPasswordInput, 6);
		form.bankPhoneInput.setText("23800138000");
		refused(form, "");
		// A phone number of ten digits is refused, like the one starting with 2 above.
		form.bankPhoneInput.setText("1380013800");
		refused(form, "");
		assertEquals(sent, GatewayServer.requests().size());
	}

	@Test
	public void answersKeepSpacesInValuesAndEmptyOrAbsentElementsLoseNothing() {
		// Values with inner spaces are kept, and an empty payDesc does not drop the bank that
		// follows it.
		Map<String, Object> map = ResponseMapper.parseResponseXml("<root>\n\t<retCode>0001</retCode>\n\t<merName>Game Shop</merName>\n"
				+ "\t<bankLists><bankList><payDesc></payDesc><bank><bankId>01</bankId><bankName>Bank A</bankName></bank></bankList></bankLists>\n</root>");
		assertEquals("Game Shop", map.get("merName"));
		assertEquals("Bank A", ((List<BankListInfo>) map.get("bankLists")).get(0).getBankList().get(0).getBankName());
		BaseResponse answer = ResponseMapper.toBaseResponse(map);
		assertEquals("0001", answer.getCode());
		// An absent message maps to null.
		assertNull(answer.getMessage());
	}

	@Test
	public void anImageWhoseBodyFailsToReadIsReportedOnce() {
		List<Object> results = new ArrayList<Object>();
		BinaryResponseHandler handler = new BinaryResponseHandler();
		handler.callback = new PayResponseListener() {
			public void onRequestResult(int requestId, Object response) {
				results.add(response);
			}

			public void onRequestError(int requestId, Throwable error, Object errorExt) {
				results.add(error);
			}
		};
		BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
		response.setHeader("Content-Type", "image/png");
		// The body stream throws on its first read, as a reset connection would.
		response.setEntity(new InputStreamEntity(new InputStream() {
			public int read() throws IOException {
				throw new IOException("connection reset");
			}
		}));
		handler.handleResponse(response, 1);
		// The main looper is idled so that any posted callback runs before the count.
		shadowOf(Looper.getMainLooper()).idle();
		// A single failed body must give exactly one report, whether as a result or as an error.
		assertEquals(1, results.size());
	}

	private static void refused(CardPaymentInputView form, String message) {
		// Clearing the shadow's dialog record lets alert() see only the refusal this click shows.
		ShadowAlertDialog.reset();
		form.submitButton.performClick();
		AlertDialog refusal = alert();
		assertEquals(message, message(refusal));
		// Closing the refusal leaves the form ready for the next change.
		refusal.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}
}
