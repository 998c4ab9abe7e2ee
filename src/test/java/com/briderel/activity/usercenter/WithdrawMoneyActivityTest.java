/*
 * Exercises the withdrawal screen under Robolectric against a local backend, which each test
 * starts and logs into before the activity is built and stops afterwards. Tests fill views by id,
 * press confirm, and then check the toast, the withdrawals and balances the backend recorded, and
 * the success screen built from the intent the activity starts. The screen shows yuan with two
 * decimals while the backend stores fen, so 300.00 on screen is 30000 on the server.
 */
package com.briderel.activity.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.briderel.caipiao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendServer;
import testsupport.AppTest;

@RunWith(RobolectricTestRunner.class)
public class WithdrawMoneyActivityTest {
    private BackendServer backend;
    private WithdrawMoneyActivity activity;

    @Before
    public void setUp() throws Exception {
        // The backend must be running and the session logged in before setup(), because the
        // balances and the bound card shown are already in place when the first test reads them.
        backend = AppTest.startBackend();
        AppTest.login("lucky", "abc123");
        activity = Robolectric.buildActivity(WithdrawMoneyActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Casts to TextView rather than EditText, so display-only fields such as the bank name and
     * card number can also be overwritten to steer the validation.
     */
    private void fill(int id, String value) {
        ((TextView) activity.findViewById(id)).setText(value);
    }

    @Test
    public void showsTheAccountAndTheServersDescription() {
        assertEquals("500.00", text(R.id.text_balance_value));
        assertEquals("300.00", text(R.id.text_drawBalance_value));
        assertEquals("招商银行", text(R.id.text_bank_value));
        assertEquals("6225********1234", text(R.id.text_banknum_value));
        // The description is fetched asynchronously, so the test polls until it equals the
        // backend's withdrawDes setting.
        AppTest.await(() -> text(R.id.rechargeDescription).equals(backend.settings.systemInfo.get("withdrawDes")));

        // The bank row opens a list dialog, and choosing item 0 writes that bank's name into the
        // bank field.
        activity.findViewById(R.id.bindBankLayout).performClick();
        AlertDialog banks = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(banks).clickOnItem(0);
        assertEquals("中国工商银行", text(R.id.text_bank_value));
    }

    @Test
    public void eachCheckShowsItsMessageAndSendsNothing() {
        // Each row holds bank, card number, amount, pay password and the expected toast, and
        // breaks exactly one check. The 13-digit card number fails the card check, and 300.01
        // exceeds the 300.00 drawable balance by one cent.
        String[][] cases = {
                {"", "6225880000001234", "100", "123456", "请选择银行"},
                {"招商银行", "", "100", "123456", "请输入银行卡号"},
                {"招商银行", "1234567890123", "100", "123456", "卡号有误"},
                {"招商银行", "6225880000001234", "", "123456", "请输入提款金额"},
                {"招商银行", "6225880000001234", "0", "123456", "提款金额必须大于0"},
                {"招商银行", "6225880000001234", "300.01", "123456", "提款金额不能大于可提余额"},
                {"招商银行", "6225880000001234", "100", "", "请输入支付密码"},
        };
        // Nothing is reset between rows, because every row sets all four fields.
        for (String[] c : cases) {
            fill(R.id.text_bank_value, c[0]);
            fill(R.id.text_banknum_value, c[1]);
            fill(R.id.edit_withdrawal_num, c[2]);
            fill(R.id.edit_pay_password, c[3]);
            activity.findViewById(R.id.btn_confirm).performClick();
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // No invalid case may reach the server.
        assertTrue(backend.wallet.withdrawals.isEmpty());
    }

    @Test
    public void validWithdrawalLowersTheBalancesAndOpensTheSuccessScreen() {
        fill(R.id.edit_withdrawal_num, "100.5");
        fill(R.id.edit_pay_password, "123456");
        activity.findViewById(R.id.btn_confirm).performClick();
        // Pressing confirm rewrites the typed amount with two decimals, so 100.5 becomes 100.50.
        assertEquals("100.50", text(R.id.edit_withdrawal_num));
        AppTest.await(activity::isFinishing);

        // 100.5 yuan is sent as 10050 fen, and the drawable balance falls from 30000 to 30000 -
        // 10050 = 19950.
        assertEquals("10050.0", backend.wallet.withdrawals.get(0).get("amount").getAsString());
        assertEquals("6225880000001234", backend.wallet.withdrawals.get(0).get("bankCardNo").getAsString());
        assertEquals(19950, backend.accounts.account("00000001").get("drawBalance").getAsLong());
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawMoneySuccessActivity.class.getName(), success.getComponent().getClassName());

        WithdrawMoneySuccessActivity done = Robolectric.buildActivity(WithdrawMoneySuccessActivity.class, success).setup().get();
        assertEquals("100.5元", ((TextView) done.findViewById(R.id.textWithdrawalSuccessValue)).getText().toString());
        // The balances shown are 500.00 - 100.5 = 399.50 and 300.00 - 100.5 = 199.50, while the
        // withdrawn amount keeps the form it was typed in.
        assertEquals("399.50元", ((TextView) done.findViewById(R.id.textBalanceSuccessValue)).getText().toString());
        assertEquals("199.50元", ((TextView) done.findViewById(R.id.textDrawBalanceSuccessValue)).getText().toString());
        AppTest.await(() -> backend.settings.systemInfo.get("withdrawOkDes").equals(
                ((TextView) done.findViewById(R.id.rechargeDescription)).getText().toString()));
    }

    @Test
    public void wrongPayPasswordShowsTheServersMessageAndAllowsAnotherTry() {
        fill(R.id.edit_withdrawal_num, "100");
        fill(R.id.edit_pay_password, "000000");
        activity.findViewById(R.id.btn_confirm).performClick();
        // Confirm is disabled while the request is in flight and is enabled again once the
        // server's error arrives.
        assertFalse(activity.findViewById(R.id.btn_confirm).isClickable());
        AppTest.await(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.findViewById(R.id.btn_confirm).isClickable());
        assertFalse(activity.isFinishing());
        // A refused withdrawal leaves the drawable balance at 30000 fen.
        assertEquals(30000, backend.accounts.account("00000001").get("drawBalance").getAsLong());
    }
}
