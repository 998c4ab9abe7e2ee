/*
 * Robolectric tests of the screen that buys a bet's gold shortfall with cash, against the backend
 * stub. setUp logs in the seeded user and puts a 3500-gold bet into the shared NumberBasket. Each
 * test opens the screen with an order amount extra. The tests check the amounts shown, the
 * exchange limit loaded from the server, confirm's refusals, the order sent and the pop-up that
 * explains the limit.
 */
package com.briderel.activity.gold;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.briderel.activity.buy.high.BetSuccessActivity;
import com.briderel.activity.information.ActionDetailActivity;
import com.briderel.application.NumberBasket;
import com.briderel.caipiao.R;
import com.briderel.data.net.newtransaction.BetAndGiftPojo;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import roboguice.RoboGuice;
import stubs.BackendServer;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class GoldOrderForCashActivityTest {
    private BackendServer backend;
    private JsonObject account;

    @Before
    public void setUp() throws Exception {
        backend = AppTest.startBackend();
        AppTest.login("lucky", "abc123");
        account = backend.accounts.account("00000001");
        BetAndGiftPojo bet = new BetAndGiftPojo();
        bet.setLotno("J00013");
        bet.setBatchcode("20261215");
        bet.setLotmulti("1");
        bet.setAmount("3500");
        // NumberBasket is taken from the application's injector, so the activity opened later sees
        // the same bet.
        RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(NumberBasket.class).setBetAndGift(bet);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static GoldOrderForCashActivity open() {
        // The order amount reaches the screen as display text, suffix included.
        return Robolectric.buildActivity(GoldOrderForCashActivity.class,
                new Intent().putExtra("orderAmount", "3500金币")).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderTheGoldNeededItsPriceAndTheLimit() {
        GoldOrderForCashActivity activity = open();
        assertEquals("3500金币", text(activity, R.id.orderAmount));
        // Worked numbers: the order needs 3500 gold and the account holds 2000, so 1500 is bought.
        // The 15.00 yuan cost shows 100 gold per yuan.
        assertEquals("2000金币", text(activity, R.id.personBalance));
        assertEquals("1500.00金币", text(activity, R.id.rechargeGoldAmount));
        assertEquals("(需花费15.00元兑换金币)", text(activity, R.id.rechargeAmount));
        assertEquals("15.00元", text(activity, R.id.recharge_amount));
        // The limit comes from a separate request, so the test waits for it. With the stub's
        // defaults it shows 50.00 yuan.
        AppTest.await(() -> "50.00元".equals(text(activity, R.id.exchangeLimitAmount)));
    }

    @Test
    public void confirmWaitsForTheLimitAndRefusesANeedPastIt() throws Exception {
        // With the backend stopped, the limit request fails with a network toast. Confirm then
        // refuses with a message saying the limit is still loading.
        backend.stop();
        GoldOrderForCashActivity loading = open();
        AppTest.await(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        loading.findViewById(R.id.confirmLayout).performClick();
        assertEquals("兑换额度加载中。", ShadowToast.getTextOfLatestToast());

        // A limit of 1000 gold shows as 10.00 yuan, which is less than the 15.00 needed, so
        // confirm refuses and no order reaches the stub.
        backend = AppTest.startBackend();
        backend.accounts.account("00000001").addProperty("goldExchangeLimit", 1000);
        // The user logs in again against the new stub.
        AppTest.login("lucky", "abc123");
        GoldOrderForCashActivity shortLimit = open();
        AppTest.await(() -> "10.00元".equals(text(shortLimit, R.id.exchangeLimitAmount)));
        shortLimit.findViewById(R.id.confirmLayout).performClick();
        assertEquals("兑换额度不足。", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.bets.orders.isEmpty());
    }

    @Test
    public void confirmSendsTheBetWithTheGoldChargeAndOpensItsSuccess() {
        GoldOrderForCashActivity activity = open();
        AppTest.await(() -> "50.00元".equals(text(activity, R.id.exchangeLimitAmount)));
        activity.findViewById(R.id.confirmLayout).performClick();
        AppTest.await(activity::isFinishing);

        JsonObject order = backend.bets.orders.get(0);
        // The order carries golgChargeAmt 1500, which is the shortfall, together with the bet's
        // lottery number.
        assertEquals("1500", order.get("golgChargeAmt").getAsString());
        assertEquals("J00013", order.get("lotno").getAsString());
        // Worked numbers: the cash balance falls by 1500 to 48500. Gold is 2000 plus the 1500
        // bought, less the 3500 bet, which leaves 0. The exchange limit also falls by 1500, to
        // 3500.
        assertEquals(48500, account.get("balance").getAsLong());
        assertEquals(0, account.get("goldBalance").getAsLong());
        assertEquals(3500, account.get("goldExchangeLimit").getAsLong());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The success screen receives the order id the stub assigned and the bet's batch code.
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(BetSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(order.get("orderId").getAsString(), success.getStringExtra("orderId"));
        assertEquals("20261215", success.getStringExtra("Batchcode"));
    }

    @Test
    public void aRefusedBetShowsItsMessageAndAllowsAnotherTry() {
        // A balance of 100 cannot cover the charge, so the stub refuses with its message and the
        // screen stays open.
        account.addProperty("balance", 100);
        GoldOrderForCashActivity activity = open();
        AppTest.await(() -> "50.00元".equals(text(activity, R.id.exchangeLimitAmount)));
        activity.findViewById(R.id.confirmLayout).performClick();
        AppTest.await(() -> "账户余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        // After the balance is raised, a second confirm succeeds. Only one order is recorded, so
        // the refused attempt left none.
        account.addProperty("balance", 2000);
        activity.findViewById(R.id.confirmLayout).performClick();
        AppTest.await(activity::isFinishing);
        assertEquals(1, backend.bets.orders.size());
    }

    @Test
    public void theLimitExplanationLeadsToTheDiscountPage() {
        GoldOrderForCashActivity activity = open();
        // The explanation pop-up shows the limit tips. Its confirm button opens the discount page
        // with channel and version query parameters, and the pop-up stays open until cancel is
        // tapped.
        activity.findViewById(R.id.rechargeLimitExplain).performClick();
        assertEquals(activity.getString(R.string.gold_exchange_limit_tips), AppTest.popContent());
        AppTest.popClick(R.id.popConfirmBtn);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActionDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(backend.url("/gold/discount.html?channel=&version=5.2.9"), page.getStringExtra("linkUrl"));
        assertTrue(activity.commonPopWindow.isShowing());
        AppTest.popClick(R.id.popCancelBtn);
        assertFalse(activity.commonPopWindow.isShowing());
    }
}
