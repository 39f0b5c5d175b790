/*
 * Tests the feature purchase screen and the payment classes it uses, under Robolectric. One test
 * checks the priced feature list and another the prompt shown when the payment app is missing.
 * Another confirms a purchase against a local order server and ends in the signature failure
 * message. One more feeds payment results to the screen's handler directly and through SecurePayer
 * with a pay service supplied by the test. The last checks parsing and signature checks on
 * well-formed and malformed result strings.
 */
package com.norvimex.android.tts;

import static com.norvimex.android.tts.Playback.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.TextView;

import com.alipay.android.app.PayService;
import com.norvimex.android.orderserver.OrderServer;
import com.norvimex.android.pay.PayChecker;
import com.norvimex.android.pay.PayResult;
import com.norvimex.android.pay.PayResultVerifier;
import com.norvimex.android.pay.SecurePayer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
  /**
   * Message the screen shows when a result's signature does not verify. It is expected both from
   * the order server flow and from a result posted straight to the handler.
   */
  private static final String SIGN_FAILED = "订单签名验证失败，没有付款。";
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * setup takes the activity through create, start and resume, so its preferences exist before any
   * lookup.
   */
  private static FeaturesBuy open() {
    return Robolectric.buildActivity(FeaturesBuy.class).setup().get();
  }

  private static String title(FeaturesBuy screen, String key) {
    return screen.findPreference(key).getTitle().toString();
  }

  private static void click(FeaturesBuy screen, String key) {
    // Calls the screen's click listener directly instead of going through a view.
    screen.onPreferenceClick(screen.findPreference(key));
  }

  private static String latestMessage() {
    return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
  }

  /** The test's own install of the payment app. */
  private void installPaymentApp() {
    // Registering a package under the payment app's name makes PayChecker.check find it and return
    // true.
    PackageInfo info = new PackageInfo();
    info.packageName = "com.alipay.android.app";
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = info.packageName;
    shadowOf(app.getPackageManager()).installPackage(info);
  }

  @Test
  public void listsTheFourFeaturesWithPricesAndDisablesABoughtOne() {
    // The male pro feature is marked bought before opening, so its row shows a plain title and is
    // disabled.
    PrefUtil.setMaleProFeature(app, true);
    FeaturesBuy screen = open();
    assertEquals("女声1（1.5元）", title(screen, "feature_buy_female1"));
    assertEquals("专业女声（1.5元）", title(screen, "feature_buy_femalePro"));
    assertEquals("去除广告（1.5元）", title(screen, "feature_buy_rmvAds"));
    assertTrue(screen.findPreference("feature_buy_female1").isEnabled());
    Preference bought = screen.findPreference("feature_buy_malePro");
    assertEquals("专业男声 -声悦TTS", bought.getTitle().toString());
    assertFalse(bought.isEnabled());
  }

  @Test
  public void withoutThePaymentAppAClickTellsTheUserAndOpensNoPurchaseDialog() {
    FeaturesBuy screen = open();
    // Counting dialogs before and after the click shows it opened exactly one dialog, the install
    // prompt, and no purchase dialog.
    int shown = ShadowDialog.getShownDialogs().size();
    click(screen, "feature_buy_female1");
    assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    assertEquals("购买需要付款应用，请先安装付款应用。", latestMessage());
  }

  @Test
  public void confirmingAPurchaseReachesTheOrderServerAndEndsInTheVerificationError()
      throws Exception {
    installPaymentApp();
    // A local order server is started first, since confirming the purchase posts the order to it.
    HttpServer orderServer = OrderServer.start(8091);
    try {
      FeaturesBuy screen = open();
      click(screen, "feature_buy_female1");
      AlertDialog purchase = ShadowAlertDialog.getLatestAlertDialog();
      assertEquals("购买", shadowOf(purchase).getTitle());
      View item = shadowOf(purchase).getView();
      assertEquals("名称：女声1", ((TextView) item.findViewById(R.id.feature_name)).getText().toString());
      assertEquals("价格：1.5元", ((TextView) item.findViewById(R.id.feature_points)).getText().toString());
      purchase.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      // Runs background work and the main looper until a newer dialog replaces the purchase
      // dialog.
      idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != purchase);
      assertEquals(SIGN_FAILED, latestMessage());
      // The failed verification leaves the feature unbought.
      assertFalse(PrefUtil.isFemale1Enabled(app));
    } finally {
      orderServer.stop(0);
    }
  }

  @Test
  public void anUnverifiedOrAnUnpaidPaymentResultStoresNothing() throws Exception {
    installPaymentApp();
    FeaturesBuy screen = open();
    // Message code 1 carries a result with success "true" but sign AAAA, which does not verify, so
    // the screen reports the signature failure.
    screen.purchaseHandler.obtainMessage(1, "resultStatus={9000};memo={};result={subject=\"x\""
        + "&success=\"true\"&sign_type=\"RSA\"&sign=\"AAAA\"}").sendToTarget();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(SIGN_FAILED, latestMessage());

    // The intent matches the one SecurePayer binds, so Robolectric hands the test's PayService to
    // that binding.
    Intent pay = new Intent("com.alipay.android.app.intent.action.PAY").setPackage("com.alipay.android.app");
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        pay, new ComponentName("com.alipay.android.app", "PayService"), new PayService());
    // pay returns true once the bind is accepted; the result reaches the handler later, from
    // SecurePayer's thread.
    assertTrue(new SecurePayer().pay("subject=\"x\"", screen.purchaseHandler, 1, screen));
    // Waits until the screen shows the message for the reply from the test's pay service, after
    // which the feature must still be unset.
    idleUntil(() -> latestMessage().equals("付款应用为替身，未付款"));
    assertFalse(PrefUtil.isFemale1Enabled(app));
  }

  @Test
  public void parsePayResultAndVerifySignOnWellFormedAndMalformedResults() {
    // parsePayResult never touches the activity, so null is enough here.
    PayChecker checker = new PayChecker(null);
    String wellFormed = "resultStatus={9000};memo={ok};result={partner=\"2088\"&success=\"true\""
        + "&sign_type=\"RSA\"&sign=\"AAAA\"}";
    PayResult result = checker.parsePayResult(wellFormed);
    assertEquals("9000", result.getResultStatus());
    assertEquals("ok", result.getMemo());
    assertTrue(result.isSuccess());
    // verifySign gives 1 for this text and 0 for the malformed text below; these are the only two
    // values checked.
    assertEquals(1, new PayResultVerifier(wellFormed).verifySign());
    assertFalse(checker.parsePayResult(wellFormed.replace("\"true\"", "\"false\"")).isSuccess());

    String malformed = "resultStatus={9000}";
    // With no result key, getString throws inside parsePayResult, so success is never set to true.
    assertFalse(checker.parsePayResult(malformed).isSuccess());
    assertEquals(0, new PayResultVerifier(malformed).verifySign());
  }
}
