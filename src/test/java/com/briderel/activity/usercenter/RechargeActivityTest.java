/*
 * Tests the recharge screen: the amount checks, the lists of recharge types under three tabs, and
 * what follows an order on each channel, including gold exchange and direction pay. Every test
 * starts a local backend, and open waits for the recharge description because it arrives after
 * setup. The backend's wallet records orders and marks the next one paid through payNextOrder. For
 * Alipay channels, AliPay.payNextOrder must be called too, or the pay is reported unfinished.
 * keepServerTypes must run before open in tests that need the server's types, because only a
 * screen started after the types are kept lists them.
 */
package com.briderel.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.pay.AliPay;
import com.briderel.activity.buy.high.DirectionPaySuccessActivity;
import com.briderel.activity.common.login.UserLoginActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.activity.usercenter.account.CommonBankCardListActivity;
import com.briderel.activity.usercenter.account.VerifiedRealNameActivity;
import com.briderel.application.NumberBasket;
import com.briderel.caipiao.R;
import com.briderel.contansts.RechargeTypeConfig;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.briderel.model.UserBean;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import roboguice.RoboGuice;
import stubs.BackendServer;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTest.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static RechargeActivity open(Intent intent) {
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
        // setup() returns before the description reply arrives, so checks on the screen would race
        // it without this wait.
        AppTest.await(() -> !text(activity, R.id.rechargeDescription).isEmpty());
        return activity;
    }

    /** Opens the screen once and waits until it has kept the stand-in's recharge types. */
    private static void keepServerTypes() {
        // The screen opened here is discarded, and only the kept config matters to the screens
        // opened after it.
        RechargeTypeConfig config = RoboGuice.getInjector(open(new Intent())).getInstance(RechargeTypeConfig.class);
        AppTest.await(config::hasSavedSettings);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ListView types(Activity activity) {
        return activity.findViewById(R.id.rechargeTypeList);
    }

    private static String type(Activity activity, int row) {
        // Each row is a map, and its rechargeTypeText entry holds the type name the tests look
        // for.
        return (String) ((Map<?, ?>) types(activity).getAdapter().getItem(row)).get("rechargeTypeText");
    }

    /** Puts a football bet of the amount, in fen, in the basket that a direction pay reads. */
    private static BetAndGiftPojo directionBet(String amount) {
        BetAndGiftPojo bet = new BetAndGiftPojo();
        bet.setLotno("jczq");
        bet.setAmount(amount);
        // The basket comes from the application's injector, so the screen opened afterwards finds
        // this bet there.
        RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(NumberBasket.class).setBetAndGift(bet);
        return bet;
    }

    /** Chooses a recharge type, which recharges with it. */
    private static void choose(Activity activity, String rechargeType) {
        for (int row = 0; row < types(activity).getAdapter().getCount(); row++) {
            if (rechargeType.equals(type(activity, row))) {
                // Clicking the row's own view recharges at once, so the amount must already be set
                // before calling this.
                types(activity).getAdapter().getView(row, null, types(activity)).performClick();
                return;
            }
        }
        // Reaching this point means the shown tab does not list the type, so the test fails and
        // names it.
        throw new AssertionError(rechargeType + " not listed");
    }

    @Test
    public void loggedOutOpensLoginAndLoggedInShowsTheAccountAndDescription() {
        RechargeActivity loggedOut = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        ShadowActivity.IntentForResult login = shadowOf(loggedOut).getNextStartedActivityForResult();
        assertEquals(UserLoginActivity.class.getName(), login.intent.getComponent().getClassName());
        shadowOf(loggedOut).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        assertTrue(loggedOut.isFinishing());

        AppTest.login("lucky", "abc123");
        RechargeActivity activity = open(new Intent());
        // The backend balance of 50000 fen is shown as 500.00元.
        assertEquals("500.00元", text(activity, R.id.personBalance));
        assertEquals(backend.settings.systemInfo.get("chargeDescription"), text(activity, R.id.rechargeDescription));
        AppTest.await(() -> "充值满100元送10元彩金".equals(text(activity, R.id.marketText)));
    }

    @Test
    public void quickAmountsFillTheFieldAndTooSmallAmountsAreRefused() {
        AppTest.login("lucky", "abc123");
        RechargeActivity activity = open(new Intent());
        activity.findViewById(R.id.cash_btn_100).performClick();
        // This quick-amount button fills in 200, and the clear icon appears once the field has
        // text.
        assertEquals("200", text(activity, R.id.edit_recharge_num));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgClearRechargeAmount).getVisibility());
        activity.findViewById(R.id.imgClearRechargeAmount).performClick();
        assertEquals("", text(activity, R.id.edit_recharge_num));

        choose(activity, "upmp");
        // An empty field is refused before any order is made, and 5 is refused as below the 10
        // yuan minimum. The backend records no order in either case.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.edit_recharge_num)).setText("5");
        choose(activity, "upmp");
        assertEquals("充值金额不能低于10元", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.wallet.rechargeOrders.isEmpty());
    }

    @Test
    public void theTabsListTheDefaultsThenTheServersTypesAfterARestart() {
        AppTest.login("lucky", "abc123");
        RechargeActivity first = open(new Intent());
        assertEquals("upmp", type(first, 0));
        first.findViewById(R.id.quickPayBtn).performClick();
        // Before the server's types are kept, the screen lists built-in defaults, with upmp first
        // and yeePay first under the quick tab.
        assertEquals("yeePay", type(first, 0));

        backend.wallet.rechargeTypes.getAsJsonObject("morePay").getAsJsonObject("bankcardTransfer").addProperty("description", "");
        keepServerTypes();
        RechargeActivity restarted = open(new Intent());
        // Only a screen opened after keepServerTypes shows the server's lists, while the first
        // screen kept its defaults.
        assertEquals("alipaySecurity", type(restarted, 0));
        assertEquals("ecoQuickPay", type(restarted, 1));
        restarted.findViewById(R.id.morePayBtn).performClick();
        assertEquals("ucfPay", type(restarted, 0));
        assertEquals("bankcardTransfer", type(restarted, 1));
        restarted.findViewById(R.id.oftenPayBtn).performClick();
        assertEquals("upmp", type(restarted, 0));
    }

    @Test
    public void aChannelStartsUnpaidAndAPaidOneRefreshesTheBalance() {
        AppTest.login("lucky", "abc123");
        keepServerTypes();
        RechargeActivity activity = open(new Intent());
        activity.findViewById(R.id.quickPayBtn).performClick();
        ((TextView) activity.findViewById(R.id.edit_recharge_num)).setText("50");
        choose(activity, "alipaySecurity");
        // The Alipay call reports unfinished because AliPay.payNextOrder was not called, yet the
        // order already exists on the backend.
        AppTest.await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject unpaid = backend.wallet.rechargeOrders.get(0);
        // 50 yuan is sent as 5000 fen, and the balance stays at 50000 fen because nothing was
        // paid.
        assertEquals(5000, unpaid.get("amountFen").getAsLong());
        assertEquals(50000, backend.accounts.account("00000001").get("balance").getAsLong());

        backend.wallet.payNextOrder();
        // Both sides must be marked paid: the backend so it credits the order, and the Alipay
        // library so it reports success.
        AliPay.payNextOrder();
        choose(activity, "alipaySecurity");
        // A paid recharge finishes the screen and refreshes the stored balance, since 500.00 plus
        // 50 gives 550.00.
        AppTest.await(() -> activity.isFinishing()
                && "550.00".equals(AppTest.session().getUserFromPrefs().getUserAccountBean().getBalance()));
    }

    @Test
    public void aRefusedOrderShowsItsMessageAndTheNextPaySendsAnOrder() {
        AppTest.login("lucky", "abc123");
        RechargeActivity activity = open(new Intent());
        ((TextView) activity.findViewById(R.id.edit_recharge_num)).setText("50");
        // A log-in elsewhere ends the screen\'s session, so the order is refused.
        AppTest.loginElsewhere("lucky", "abc123");
        choose(activity, "upmp");
        // The refused order shows the backend's message and records nothing, as the later check
        // counting one order shows.
        AppTest.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        AppTest.login("lucky", "abc123");
        choose(activity, "upmp");
        // The next pay after logging in again sends exactly one order.
        AppTest.await(() -> backend.wallet.rechargeOrders.size() == 1);
    }

    @Test
    public void aPayPageLeftReturnsToARefreshedBalance() {
        AppTest.login("lucky", "abc123");
        RechargeActivity activity = open(new Intent());
        activity.findViewById(R.id.quickPayBtn).performClick();
        ((TextView) activity.findViewById(R.id.edit_recharge_num)).setText("50");
        // The order is marked paid before the pay page is left, so the refresh on return finds the
        // credit.
        backend.wallet.payNextOrder();
        choose(activity, "yeePay");
        AppTest.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        // The yeePay channel opens a page for a result with request code 1009, and the result fed
        // back must carry that page's intent.
        assertEquals(1009, page.requestCode);

        // The pay page is built from the same intent and left through its back button. Its result
        // code and intent are then handed to the recharge screen, as the system would do.
        ActionDetailActivity pay = Robolectric.buildActivity(ActionDetailActivity.class, page.intent).setup().get();
        pay.findViewById(R.id.backFinishBtn).performClick();
        shadowOf(activity).receiveResult(page.intent, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        AppTest.await(() -> "550.00".equals(AppTest.session().getUserFromPrefs().getUserAccountBean().getBalance()));
    }

    @Test
    public void aPaidGoldExchangeBuysTheGoldWithinTheLimit() {
        AppTest.login("lucky", "abc123");
        keepServerTypes();
        RechargeActivity activity = open(new Intent().putExtra("goldLottery", true)
                .putExtra("goldExchangeAmount", "15").putExtra("orderAmount", "3500金币"));
        // The exchange limit arrives later than the description, so the test waits for it.
        AppTest.await(() -> "50.00元".equals(text(activity, R.id.exchangeLimitAmount)));
        activity.findViewById(R.id.quickPayBtn).performClick();
        backend.wallet.payNextOrder();
        AliPay.payNextOrder();
        choose(activity, "alipaySecurity");
        AppTest.await(activity::isFinishing);
        assertEquals(ExchangeSuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = backend.accounts.account("00000001");
        // Both the gold balance and the exchange limit end at 3500, the number in orderAmount.
        assertEquals(3500, user.get("goldBalance").getAsLong());
        assertEquals(3500, user.get("goldExchangeLimit").getAsLong());
    }

    @Test
    public void aPaidDirectionPayPlacesItsBet() {
        AppTest.login("lucky", "abc123");
        keepServerTypes();
        // The bet costs 52000 fen, which is 520 yuan, and the user holds 500 yuan, so the field is
        // filled with the 20 yuan shortfall.
        directionBet("52000").setBet_code("1001:3010:0;1003:3010:2");
        RechargeActivity activity = open(new Intent().putExtra("isDirectionPay", true).putExtra("orderAmount", "520元"));
        assertEquals("20", text(activity, R.id.edit_recharge_num));
        activity.findViewById(R.id.quickPayBtn).performClick();
        backend.wallet.payNextOrder();
        AliPay.payNextOrder();
        choose(activity, "alipaySecurity");
        AppTest.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent result = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DirectionPaySuccessActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("1", result.getStringExtra("status"));
        // After the recharge the bet is placed with the basket's bet code, and paying for it takes
        // the balance to 0, since 500 plus 20 less 520 is 0.
        assertEquals("1001:3010:0;1003:3010:2", backend.bets.orders.get(0).get("bet_code").getAsString());
        assertEquals(0, backend.accounts.account("00000001").get("balance").getAsLong());
    }

    @Test
    public void anOrderTheBalanceCoversLeavesNoWaitingDialog() {
        AppTest.login("lucky", "abc123");
        keepServerTypes();
        UserBean user = AppTest.session().getUserFromPrefs();
        // The locally stored balance is blanked before opening. The test then needs the field to
        // settle at 0 for a 500 yuan bet and no waiting dialog to stay open.
        user.getUserAccountBean().setBalance("");
        AppTest.session().saveUser(user);
        directionBet("50000");
        RechargeActivity activity = open(new Intent().putExtra("isDirectionPay", true).putExtra("orderAmount", "500元"));
        AppTest.await(() -> "0".equals(text(activity, R.id.edit_recharge_num)));
        // A dialog still showing from loading would make the later check pointless, so it must
        // close first.
        AppTest.await(() -> !waiting());

        activity.findViewById(R.id.quickPayBtn).performClick();
        choose(activity, "alipaySecurity");
        // With nothing to pay, choosing a channel only shows this toast and must not open a
        // waiting dialog.
        assertEquals("订单失效，请重新付款？", ShadowToast.getTextOfLatestToast());
        assertFalse(waiting());
    }

    /** Whether a waiting dialog is showing. */
    private static boolean waiting() {
        // Looks across every dialog Robolectric has seen shown, so one left open from an earlier
        // step also counts.
        return ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing);
    }

    @Test
    public void transferTypesShowTheirInformation() {
        AppTest.login("lucky", "abc123");
        RechargeActivity activity = open(new Intent());
        activity.findViewById(R.id.morePayBtn).performClick();
        choose(activity, "bankcardTransfer");
        View window = activity.findViewById(R.id.rechargeWindow);
        // The transfer type opens a window inside the screen instead of a new activity, and its
        // text comes from the backend's system info.
        AppTest.await(() -> window.getVisibility() == View.VISIBLE);
        assertEquals(backend.settings.systemInfo.get("bankcardTransferDescription"), text(activity, R.id.showWindowContent));
        activity.findViewById(R.id.showWindowOk).performClick();
        assertEquals(View.GONE, window.getVisibility());
    }

    @Test
    public void quickPayOpensTheCardsOrTheRealNameCheckFirst() {
        AppTest.login("lucky", "abc123");
        keepServerTypes();
        RechargeActivity activity = open(new Intent());
        activity.findViewById(R.id.quickPayBtn).performClick();
        ((TextView) activity.findViewById(R.id.edit_recharge_num)).setText("100");
        choose(activity, "ecoQuickPay");
        AppTest.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult cards = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CommonBankCardListActivity.class.getName(), cards.intent.getComponent().getClassName());
        // 100 yuan is passed to the card list as 10000 fen, along with the user's saved cards as a
        // data string.
        assertEquals(10000, cards.intent.getIntExtra("chargeAmount", 0));
        assertTrue(cards.intent.getStringExtra("cardListData").contains("6225880000001234"));

        // For this second account, the same choice opens the real-name screen instead of the card
        // list.
        AppTest.login("newbie", "pass456");
        RechargeActivity unchecked = open(new Intent());
        unchecked.findViewById(R.id.quickPayBtn).performClick();
        ((TextView) unchecked.findViewById(R.id.edit_recharge_num)).setText("100");
        choose(unchecked, "ecoQuickPay");
        assertEquals(VerifiedRealNameActivity.class.getName(),
                shadowOf(unchecked).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void goldExchangeModeShowsTheLimitAndTheAmounts() {
        AppTest.login("lucky", "abc123");
        RechargeActivity activity = open(new Intent().putExtra("goldLottery", true)
                .putExtra("goldExchangeAmount", "15").putExtra("orderAmount", "3500金币"));
        // In gold mode the balance field shows the goldExchangeAmount extra as 15元. The deduction
        // field shows the 500.00元 cash balance, and the amount field shows the orderAmount number
        // followed by 元.
        assertEquals("15元", text(activity, R.id.personBalance));
        assertEquals("500.00元", text(activity, R.id.yueDiKouAmount));
        assertEquals("3500元", text(activity, R.id.edit_recharge_num));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goldRechargeLayout).getVisibility());
        AppTest.await(() -> "50.00元".equals(text(activity, R.id.exchangeLimitAmount)));
    }
}
