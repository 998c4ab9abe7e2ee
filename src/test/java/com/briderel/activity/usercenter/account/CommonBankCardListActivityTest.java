/*
 * Drives the bank-card list that the recharge flow opens, passing the charge amount and the user's
 * cards as JSON extras and checking against a local backend that records orders and bound cards.
 * Tests cover listing cards, paying with one, a refused order, unbinding with the pay password,
 * unbinding after the screen is destroyed, and the five-card limit on adding. Replies are
 * asynchronous, so each test polls with AppTest.await before it asserts.
 */
package com.briderel.activity.usercenter.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.briderel.caipiao.R;
import com.google.gson.JsonObject;
import com.payeco.android.plugin.b_2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendServer;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class CommonBankCardListActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppTest.startBackend();
        AppTest.login("lucky", "abc123");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opened as the recharge screen opens it, with the user's cards from the stand-in. */
    private CommonBankCardListActivity open(String cards) {
        return started(cards).get();
    }

    private ActivityController<CommonBankCardListActivity> started(String cards) {
        // The 5000 extra reaches the order unchanged as amountFen, and it is forwarded to the bind
        // screen as chargeAmount.
        Intent intent = new Intent().putExtra("chargeAmount", 5000).putExtra("cardListData", cards);
        // Returns the controller so a caller can drive the lifecycle afterwards, as the destroy
        // test does.
        return Robolectric.buildActivity(CommonBankCardListActivity.class, intent).setup();
    }

    private static ListView cards(Activity activity) {
        return activity.findViewById(R.id.bankCardListView);
    }

    @Test
    public void listsTheCardsWithTheServersDescription() {
        CommonBankCardListActivity activity = open(backend.wallet.cardsOf("00000001").toString());
        assertEquals(2, cards(activity).getAdapter().getCount());
        View row = cards(activity).getAdapter().getView(0, null, cards(activity));
        assertEquals("招商银行", ((TextView) row.findViewById(R.id.bankCardName)).getText().toString());
        // The list masks the card number down to its last four digits.
        assertEquals("************1234", ((TextView) row.findViewById(R.id.bankCardNo)).getText().toString());
        AppTest.await(() -> backend.settings.systemInfo.get("ecoQuickPayDes").equals(
                ((TextView) activity.findViewById(R.id.chargeDescription)).getText().toString()));
    }

    @Test
    public void payingWithACardCreatesTheOrderAndOpensItsResultWhenPaid() {
        CommonBankCardListActivity activity = open(backend.wallet.cardsOf("00000001").toString());
        // The first tap records an order with the amount, card number and recharge type, but the
        // payment does not complete, so only a toast follows and no result screen opens.
        cards(activity).performItemClick(null, 0, 0);
        AppTest.await(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject unpaid = backend.wallet.rechargeOrders.get(0);
        assertEquals(5000, unpaid.get("amountFen").getAsLong());
        assertEquals("6225880000001234", unpaid.get("cardNo").getAsString());
        assertEquals("ecoQuickPay", unpaid.get("rechargeType").getAsString());

        // After b_2.payNextOrder(), a tap on the second card yields a second order and starts the
        // result screen for a result, carrying that order's id.
        b_2.payNextOrder();
        cards(activity).performItemClick(null, 1, 1);
        AppTest.await(() -> backend.wallet.rechargeOrders.size() == 2 && shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult result = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EcoQuickPayResultActivity.class.getName(), result.intent.getComponent().getClassName());
        assertEquals(backend.wallet.rechargeOrders.get(1).get("orderId").getAsString(), result.intent.getStringExtra("orderId"));

        // Returning RESULT_OK to the list finishes it and passes the same orderId back to whatever
        // opened it.
        shadowOf(activity).receiveResult(result.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(backend.wallet.rechargeOrders.get(1).get("orderId").getAsString(),
                shadowOf(activity).getResultIntent().getStringExtra("orderId"));
    }

    @Test
    public void aRefusedOrderShowsItsMessageAndTheNextTapSendsAnOrder() {
        CommonBankCardListActivity activity = open(backend.wallet.cardsOf("00000001").toString());
        // A log-in elsewhere ends the screen\'s session, so the order is refused.
        AppTest.loginElsewhere("lucky", "abc123");
        cards(activity).performItemClick(null, 0, 0);
        // Once the session-expired toast appears, logging in again lets the next tap through;
        // exactly one stored order shows the refused attempt stored none.
        AppTest.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        AppTest.login("lucky", "abc123");
        cards(activity).performItemClick(null, 0, 0);
        AppTest.await(() -> backend.wallet.rechargeOrders.size() == 1);
    }

    @Test
    public void unbindingAfterThePayPasswordRemovesTheCard() {
        CommonBankCardListActivity activity = open(backend.wallet.cardsOf("00000001").toString());
        // A long press on position 1 opens the pay-password panel, and its prompt names that
        // card's bank and last four digits.
        cards(activity).getOnItemLongClickListener().onItemLongClick(cards(activity), null, 1, 1);
        View panel = activity.findViewById(R.id.confirmPayPwdLayout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("中国工商银行(尾号:5678)确认解除吗？", ((TextView) panel.findViewById(R.id.payPwdTips)).getText().toString());

        ((EditText) panel.findViewById(R.id.payPwdEdit)).setText("000000");
        panel.findViewById(R.id.payPwdConfirm).performClick();
        AppTest.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password keeps both cards on the server, and the panel stays open for another
        // attempt.
        assertEquals(2, backend.wallet.cardsOf("00000001").size());

        ((EditText) panel.findViewById(R.id.payPwdEdit)).setText("123456");
        panel.findViewById(R.id.payPwdConfirm).performClick();
        // With the right password the server and the list each drop to one card, and the panel is
        // hidden.
        AppTest.await(() -> cards(activity).getAdapter().getCount() == 1);
        assertEquals(1, backend.wallet.cardsOf("00000001").size());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void anUnbindAnsweredAfterLeavingReachesNoClosedScreen() throws Exception {
        // The controller is kept so the activity can be destroyed while the unbind request is
        // still in flight.
        ActivityController<CommonBankCardListActivity> controller = started(backend.wallet.cardsOf("00000001").toString());
        CommonBankCardListActivity activity = controller.get();
        cards(activity).getOnItemLongClickListener().onItemLongClick(cards(activity), null, 1, 1);
        ((EditText) activity.findViewById(R.id.payPwdEdit)).setText("123456");
        activity.findViewById(R.id.payPwdConfirm).performClick();
        controller.pause().stop().destroy();

        AppTest.await(() -> backend.wallet.cardsOf("00000001").size() == 1);
        // The sleep gives the reply time to arrive and idle() runs whatever it posted to the main
        // thread; the adapter still holding 2 shows that the destroyed screen was not updated.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, cards(activity).getAdapter().getCount());
    }

    @Test
    public void addingACardOpensTheBindScreenUpToFiveCards() {
        CommonBankCardListActivity activity = open(backend.wallet.cardsOf("00000001").toString());
        activity.findViewById(R.id.addNewBankCard).performClick();
        ShadowActivity.IntentForResult bind = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CommonBindBankCardAndPayActivity.class.getName(), bind.intent.getComponent().getClassName());
        assertEquals(5000, bind.intent.getIntExtra("chargeAmount", 0));

        // Builds a JSON array of five cards that differ only in the last digit, which is exactly
        // the limit.
        StringBuilder five = new StringBuilder("[");
        for (int i = 0; i < 5; i++) {
            five.append(i == 0 ? "" : ",").append("{\"bankName\":\"招商银行\",\"bankCardNo\":\"622588000000000").append(i).append("\"}");
        }
        CommonBankCardListActivity full = open(five.append("]").toString());
        full.findViewById(R.id.addNewBankCard).performClick();
        // At five cards, tapping add shows the limit toast instead of starting the bind screen.
        assertEquals("最多可绑定5张银行卡！", ShadowToast.getTextOfLatestToast());
        full.findViewById(R.id.backFinishBtn).performClick();
        assertTrue(full.isFinishing());
        // The back button finishes only the instance it belongs to.
        assertFalse(activity.isFinishing());
    }
}
