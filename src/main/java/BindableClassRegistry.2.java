import com.google.inject.AnnotationDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Supplies RoboGuice's AnnotationDatabase with a fixed list of class names instead of computing it
 * at run time. Every entry is a string literal, so adding, renaming or moving one of the listed
 * classes means editing this file by hand. The compiler does not check any of these names.
 */
public class BindableClassRegistry extends AnnotationDatabase{

	/**
	 * Adds one fully qualified class name per listed class to the caller's set. The method only
	 * adds and never clears or removes. Any names the caller put in the set beforehand stay there,
	 * and the caller keeps ownership of the set. If methodInjectedClasses is null, the first add
	 * throws NullPointerException, so no entry is added at all.
	 */
	@Override
	public void fillClassesContainingInjectionPointSet(
			HashSet<String> methodInjectedClasses) {
		// Each string must spell the package and simple name exactly, including case, because
		// HashSet matches String entries with equals. A name that differs by one character is
		// stored without error and simply matches nothing. Re-adding a name already present leaves
		// the set unchanged, and the order of these lines has no effect on the result. There are
		// 225 add calls from here to the end of the method. The set therefore gains at most 225
		// entries, and fewer if any name repeats or was already in the set when the method was
		// called.
		methodInjectedClasses.add("com.briderel.controller.service.InfoNewsService");
methodInjectedClasses.add("com.briderel.controller.service.MoneyTradeService");
methodInjectedClasses.add("com.briderel.controller.service.AdvertImageService");
methodInjectedClasses.add("com.briderel.activity.setting.WeiChatSecondActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.eurocup.EuroCupService");
methodInjectedClasses.add("com.briderel.activity.lottery.ssq.Ssq");
methodInjectedClasses.add("com.briderel.activity.usercenter.MoneyDetailActivity");
methodInjectedClasses.add("com.briderel.activity.buy.zixuan.CurrentSameBuy");
methodInjectedClasses.add("com.briderel.controller.service.MyCouponService");
methodInjectedClasses.add("com.briderel.activity.lottery.jc.zq.ZqOddsDetailActivity");
methodInjectedClasses.add("com.briderel.activity.common.login.FindBackPasswordActivity");
methodInjectedClasses.add("com.briderel.activity.buy.high.BetSuccessActivity");
methodInjectedClasses.add("com.briderel.component.dialog.ChartSettingDialog");
methodInjectedClasses.add("com.briderel.activity.gold.GoldLottery");
methodInjectedClasses.add("com.briderel.activity.buy.high.HighOrderDetail");
methodInjectedClasses.add("com.briderel.data.net.interfaces.ConstantsInterface");
methodInjectedClasses.add("com.briderel.activity.home.GuideActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.BankCardListActivity");
methodInjectedClasses.add("com.briderel.activity.information.PlaySkillActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.lq.LqExplainActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.EcoQuickPayResultActivity");
methodInjectedClasses.add("com.briderel.activity.buy.BaseActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.MySsqActivity");
methodInjectedClasses.add("com.briderel.activity.buy.zixuan.BonusCalculation");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.PersonAccountDetailInfoActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.jc.zq.PrizeOptimizationActivity");
methodInjectedClasses.add("com.briderel.util.cache.RWSharedPreferences");
methodInjectedClasses.add("com.briderel.caipiao.wxapi.WXPayEntryActivity");
methodInjectedClasses.add("com.briderel.controller.service.GoldRechargeService");
methodInjectedClasses.add("com.briderel.activity.setting.AboutQMCActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.BindNickNameActivity");
methodInjectedClasses.add("com.briderel.controller.service.LotteryBdService");
methodInjectedClasses.add("com.briderel.activity.common.login.RegisterActivity");
methodInjectedClasses.add("com.briderel.activity.information.CommonH5LoadActivity");
methodInjectedClasses.add("com.briderel.controller.service.JCService");
methodInjectedClasses.add("com.briderel.activity.InformationActivity");
methodInjectedClasses.add("com.briderel.activity.setting.CheckNetWorkActivity");
methodInjectedClasses.add("com.briderel.controller.service.UserCenterService");
methodInjectedClasses.add("com.briderel.activity.information.LotteryNewsActivity");
methodInjectedClasses.add("com.briderel.activity.common.login.SetPasswordActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.TransformDetailActivity");
methodInjectedClasses.add("com.briderel.controller.service.UnionpayLargePayService");
methodInjectedClasses.add("com.briderel.activity.lottery.qlc.SevenFun");
methodInjectedClasses.add("com.briderel.activity.lottery.live.FootBallDirectBroadCast");
methodInjectedClasses.add("com.briderel.activity.home.StartActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.jc.JCOrdersActivity");
methodInjectedClasses.add("com.briderel.activity.JoinInfoActivity");
// The package segment here is "Pl3" with a capital P, and it must stay that way. An entry written
// with a lower-case p would be a different string in the set.
methodInjectedClasses.add("com.briderel.activity.lottery.Pl3.PaiLie3");
methodInjectedClasses.add("com.briderel.activity.lottery.live.MatchScoresActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.MoneyDetailCommonActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.BonusIncreasedActivity");
methodInjectedClasses.add("com.briderel.activity.setting.FreeSecretSettingActivity");
methodInjectedClasses.add("com.briderel.controller.service.FreeLotteryGiftService");
methodInjectedClasses.add("com.briderel.activity.home.MainActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.jc.JCBaseActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.join.JoinActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.CommonBankCardListActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.ExchangeActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.jc.replay.GameBetCopy");
methodInjectedClasses.add("com.briderel.activity.common.TransParentActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.BindingPhoneActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.k3.OldK3");
// The package segment "contansts" is used as it stands in the other entries under it too. These
// strings must match the real package name, whatever its spelling, or they will not match.
methodInjectedClasses.add("com.briderel.contansts.LotteryManager");
methodInjectedClasses.add("com.briderel.controller.service.JoinService");
methodInjectedClasses.add("com.briderel.controller.service.MsgServerReceiver");
methodInjectedClasses.add("com.briderel.activity.lottery.live.BasketBallDirectBroadCast");
methodInjectedClasses.add("com.briderel.util.UserUtils");
methodInjectedClasses.add("com.briderel.activity.luckytest.LuckyActivity");
methodInjectedClasses.add("com.briderel.controller.service.JdAnalysisService");
methodInjectedClasses.add("com.briderel.activity.setting.PlayDescriptionActivity");
methodInjectedClasses.add("com.briderel.activity.setting.PushSettingActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.WithdrawMoneySuccessActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.diy.IndividualizationSettingActivity");
methodInjectedClasses.add("com.briderel.controller.service.PoolAmountService");
methodInjectedClasses.add("com.briderel.activity.usercenter.ExchangeSuccessActivity");
methodInjectedClasses.add("com.briderel.activity.information.ActionActivity");
methodInjectedClasses.add("com.briderel.activity.setting.ViewNewsActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.zc.FootBallMainActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.TransformSuccessActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.live.FootBallScoresActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.CommonBindBankCardAndPayActivity");
methodInjectedClasses.add("com.briderel.controller.service.InitService");
methodInjectedClasses.add("com.briderel.activity.lottery.elevenXuanFive.ElevenSelectFive");
methodInjectedClasses.add("com.briderel.controller.service.AnalysisDataService");
methodInjectedClasses.add("com.briderel.activity.setting.SettingActivity");
methodInjectedClasses.add("com.briderel.controller.service.GoldService");
methodInjectedClasses.add("com.briderel.activity.handler.QMCErrorHandler");
methodInjectedClasses.add("com.briderel.controller.service.EcoQuickPayService");
methodInjectedClasses.add("com.briderel.component.LotterySelectorWindow");
methodInjectedClasses.add("com.briderel.component.LotteryTimeSelectorWindow");
methodInjectedClasses.add("com.briderel.activity.lottery.jc.JcBaseOrderActivity");
methodInjectedClasses.add("com.briderel.activity.common.login.RegisterSuccessActivity");
methodInjectedClasses.add("com.briderel.controller.service.BonusIncreasedService");
methodInjectedClasses.add("com.briderel.activity.luckytest.RecommendActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.MoneyDetailZhuihaoActivity");
methodInjectedClasses.add("com.briderel.component.dialog.ExitDialogFactory");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.PersonAccountDetailActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.UpdatePwdActivity");
methodInjectedClasses.add("com.briderel.component.JoinPlayMethodWindow");
methodInjectedClasses.add("com.briderel.controller.service.FormatSettingService");
methodInjectedClasses.add("com.briderel.controller.service.NoticeMainService");
methodInjectedClasses.add("com.briderel.data.db.DbHelper");
methodInjectedClasses.add("com.briderel.activity.lottery.kl10f.HappyTenMin");
methodInjectedClasses.add("com.briderel.adapter.LotteryExtraAdapter");
methodInjectedClasses.add("com.briderel.controller.service.QmcSystemService");
methodInjectedClasses.add("com.briderel.activity.information.PlaySkillLotteryContentActivity");
methodInjectedClasses.add("com.briderel.activity.notice.DigitalNoticeChartActivity");
methodInjectedClasses.add("com.briderel.controller.service.LotteryZcService");
methodInjectedClasses.add("com.briderel.component.notice.NoticeBallFragment");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.UcfQuickPayConfirmActivity");
methodInjectedClasses.add("com.briderel.component.PersonBindMessageWindow");
methodInjectedClasses.add("com.briderel.adapter.PersonalCashZhuihaoListAdapter");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.PersonalCenterActivity");
methodInjectedClasses.add("com.briderel.util.CheckUtil");
methodInjectedClasses.add("com.briderel.activity.lottery.single.SingleOrderActivity");
methodInjectedClasses.add("com.briderel.util.PublicMethod");
methodInjectedClasses.add("com.briderel.activity.information.ActionDetailActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.join.JoinWinExplainActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.eurocup.EuroCupActivity");
methodInjectedClasses.add("com.briderel.controller.service.DirectionPayService");
methodInjectedClasses.add("com.briderel.activity.lottery.live.BasketBallScoresActivity");
methodInjectedClasses.add("com.briderel.activity.gold.GoldOrderForCashActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.qxc.SevenStar");
methodInjectedClasses.add("com.briderel.activity.setting.ViewNewsContentActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.jc.replay.GameReplayActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.lq.JcLqOrderActivity");
methodInjectedClasses.add("com.briderel.component.PersonalBindBankPopWindow");
methodInjectedClasses.add("com.briderel.contansts.FormatSettingManager");
methodInjectedClasses.add("com.briderel.activity.common.login.UserLoginActivity");
methodInjectedClasses.add("com.briderel.activity.information.PlaySkillLotteryActivity");
methodInjectedClasses.add("com.briderel.activity.buy.zixuan.RandomSelectBasket");
methodInjectedClasses.add("com.briderel.activity.notice.NoticeHistoryActivity");
methodInjectedClasses.add("com.briderel.activity.notice.NoticeJcActivity");
methodInjectedClasses.add("com.briderel.activity.notice.NoticeLqActivity");
methodInjectedClasses.add("com.briderel.activity.setting.PlayQMCActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.JCPrizeOptDetailActivity");
methodInjectedClasses.add("com.briderel.activity.setting.PushActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.single.FootBallSingleActivity");
methodInjectedClasses.add("com.briderel.activity.buy.high.DirectionPaySuccessActivity");
methodInjectedClasses.add("com.briderel.activity.information.JcProspectActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.fc3d.FuCai3D");
methodInjectedClasses.add("com.briderel.controller.service.GameReplayService");
// This entry keeps the class name exactly as it appears in its package. Changing the spelling here
// without renaming the class would leave an entry that matches nothing.
methodInjectedClasses.add("com.briderel.controller.service.CurrenrScoreService");
methodInjectedClasses.add("com.briderel.activity.lottery.live.NBABasketBallDirectBroadCast");
methodInjectedClasses.add("com.briderel.activity.lottery.klpk.HappyPoker");
methodInjectedClasses.add("com.briderel.controller.service.UserConfigInfoService");
methodInjectedClasses.add("com.briderel.controller.service.PrizeOptimizeDetailService");
methodInjectedClasses.add("com.briderel.controller.service.MarketingService");
methodInjectedClasses.add("com.briderel.adapter.LotterySettingAdapter");
methodInjectedClasses.add("com.briderel.data.net.interfaces.HttpCommonInterface");
methodInjectedClasses.add("com.briderel.activity.usercenter.BindUserInfoActivity");
methodInjectedClasses.add("com.briderel.activity.setting.HelpCenterActivity");
methodInjectedClasses.add("com.briderel.component.CommonPopWindow");
methodInjectedClasses.add("com.briderel.activity.usercenter.diy.FormatSettingActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.dlt.Dlt");
methodInjectedClasses.add("com.briderel.contansts.GoldLotteryManager");
methodInjectedClasses.add("com.briderel.contansts.RechargeTypeManger");
methodInjectedClasses.add("com.briderel.activity.usercenter.SpecialistBetRecordActivity");
methodInjectedClasses.add("com.briderel.component.PersonBindBankWindow");
methodInjectedClasses.add("com.briderel.controller.service.InfoSkillService");
methodInjectedClasses.add("com.briderel.activity.lottery.join.JoinDetailActivity");
methodInjectedClasses.add("com.briderel.controller.service.GoldConfigService");
methodInjectedClasses.add("com.briderel.activity.lottery.eurocup.GuanJunAdapter");
methodInjectedClasses.add("com.briderel.controller.service.LqAlysisDataService");
methodInjectedClasses.add("com.briderel.activity.usercenter.ZhuihaoQueryActivity");
methodInjectedClasses.add("com.briderel.controller.service.JCNoticeService");
methodInjectedClasses.add("com.briderel.controller.service.MySsqService");
methodInjectedClasses.add("com.briderel.controller.service.RechargeService");
methodInjectedClasses.add("com.briderel.controller.service.InfoActivityService");
methodInjectedClasses.add("com.briderel.activity.notice.NoticeMainActivity");
methodInjectedClasses.add("com.briderel.controller.service.LotteryBetSitesService");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.BindBankCardAndPayActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.ssc.Ssc");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.BindPayPwdActivity");
methodInjectedClasses.add("com.briderel.activity.buy.high.IntelligentTrackingNumber");
methodInjectedClasses.add("com.briderel.controller.service.LotteryHallService");
methodInjectedClasses.add("com.briderel.adapter.LotteryNewAdapter");
methodInjectedClasses.add("com.briderel.controller.service.SpecialistBetService");
methodInjectedClasses.add("com.briderel.application.QMCActivityManager");
methodInjectedClasses.add("com.briderel.activity.common.CommonHelpActivity");
methodInjectedClasses.add("com.briderel.activity.EntertainmentActivity");
methodInjectedClasses.add("com.briderel.component.CommonShowWindow");
methodInjectedClasses.add("com.briderel.controller.service.LotteryJoinHallService");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.BindPayInfoActivity");
methodInjectedClasses.add("com.briderel.adapter.PersonalMainAdapter");
methodInjectedClasses.add("com.briderel.component.ConfirmPayPwdLayout");
methodInjectedClasses.add("com.briderel.activity.lottery.eurocup.GuanYaJunAdapter");
methodInjectedClasses.add("com.briderel.activity.information.LotteryNewsContentActivity");
methodInjectedClasses.add("com.briderel.activity.setting.WeiChatFirstActivity");
methodInjectedClasses.add("com.briderel.activity.buy.high.ZixuanAndJiXuan");
methodInjectedClasses.add("com.briderel.activity.notice.NoticeBdActivity");
methodInjectedClasses.add("com.briderel.controller.service.LotteryMissService");
methodInjectedClasses.add("com.briderel.activity.setting.LotterySettingActivity");
methodInjectedClasses.add("com.briderel.controller.service.LotteryService");
methodInjectedClasses.add("com.briderel.activity.common.login.RegisterActivityPhoneNumber");
methodInjectedClasses.add("com.briderel.activity.notice.NoticeInfoActivity");
methodInjectedClasses.add("com.briderel.adapter.JoinInfoListAdapter");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.VerifiedRealNameActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.eurocup.EuroCupOrdersActivity");
methodInjectedClasses.add("com.briderel.controller.service.PersonalCenterConfigService");
methodInjectedClasses.add("com.briderel.activity.luckytest.AnalysisActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.RechargeActivity");
// This is the same case rule as for "Pl3": the "Pl5" segment is compared character by character.
methodInjectedClasses.add("com.briderel.activity.lottery.Pl5.PaiLie5");
methodInjectedClasses.add("com.briderel.activity.usercenter.JCPrizeOptTicketDetailActivity");
methodInjectedClasses.add("com.briderel.component.ConfirmPayPwdWindow");
methodInjectedClasses.add("com.briderel.util.image.PopWindowImgManager");
methodInjectedClasses.add("com.briderel.activity.lottery.lq.LqOddsDetailActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.lq.BasketBallActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.jc.JcExplainBaseActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.jc.JCEventFilterActivity");
methodInjectedClasses.add("com.briderel.controller.service.TrackNumService");
methodInjectedClasses.add("com.briderel.activity.lottery.jc.BdGGEventFilterActivity");
methodInjectedClasses.add("com.briderel.controller.service.LotteryAssistantService");
methodInjectedClasses.add("com.briderel.contansts.PersonalCenterManger");
methodInjectedClasses.add("com.briderel.component.notice.DigitalLotteryNoticeBallFragment");
methodInjectedClasses.add("com.briderel.activity.lottery.zc.ZcOrderActivity");
methodInjectedClasses.add("com.briderel.activity.PersonalActivity");
methodInjectedClasses.add("com.briderel.controller.service.VersionUpdateService");
methodInjectedClasses.add("com.briderel.activity.notice.HighLotteryHistoryQuery");
methodInjectedClasses.add("com.briderel.activity.BuyActivity");
methodInjectedClasses.add("com.briderel.activity.lottery.live.FootBallLiveActivity");
methodInjectedClasses.add("com.briderel.controller.service.LotteryNewsCategoryService");
methodInjectedClasses.add("com.briderel.activity.common.login.BindPhoneVerifyCodeActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.account.BindQuestionActivity");
methodInjectedClasses.add("com.briderel.activity.usercenter.WithdrawMoneyActivity");
	}

	/**
	 * The body is empty, so the map the caller passes in is returned exactly as it was given. An
	 * empty map stays empty, and a null argument causes no exception because it is never used. Any
	 * constructor entries must therefore come from the caller or from somewhere other than this
	 * class.
	 */
	@Override
	public void fillAnnotationClassesAndConstructors(
			HashMap<String, Map<String, Set<String>>> annotationConstructors) {}

	/**
	 * The body is likewise empty, so this override adds no annotation-to-method entries. Whatever
	 * the caller placed in annotationMethods, including nothing or a null reference, is left
	 * untouched.
	 */
	@Override
	public void fillAnnotationClassesAndMethods(
			HashMap<String, Map<String, Set<String>>> annotationMethods) {}


}
