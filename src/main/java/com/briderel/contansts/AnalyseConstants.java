/*
 * Holds one static lookup table from statistics point keys such as "point1" to readable Chinese
 * labels for pages and actions. The table is filled once, when the class is initialized, and
 * callers then read it by key.
 */
package com.briderel.contansts;

import java.util.HashMap;

/**
 * 统计点常量类
 */

public class AnalyseConstants {

	/**
	 * Built as an anonymous HashMap subclass whose instance initializer runs every put below when
	 * the class loads. The field is public, static and not final, and the map is mutable, so any
	 * caller can add, overwrite or replace entries at run time. A get with a key that has no put
	 * here returns null, so callers must handle a missing label. The numbering skips point66
	 * through point68, so those keys also return null.
	 */
	public static HashMap<String, String> analyseMap = new HashMap<String, String>() {
		{
			// Keys are exact, case-sensitive strings, so "Point1" or "point01" would not match.
			// The number is part of the text and is never parsed as an index, and the HashMap's
			// iteration order does not follow this numbering.
			put("point1", "首页-推荐");
			put("point2", "首页-竞彩足球");
			put("point3", "首页-竞彩蓝球");
			put("point4", "首页-胜负彩");
			put("point5", "首页-数字彩");
			put("point6", "首页-即开彩");
			put("point7", "首页-高频彩");
			put("point8", "首页-双色球");
			put("point9", "首页-大乐透");
			put("point10", "首页-排列3");
			put("point11", "首页-排列5");
			put("point12", "首页-快乐十分");
			put("point13", "首页-时时彩");
			put("point14", "首页-快三");
			put("point15", "首页-试点彩");
			put("point16", "首页-分享中奖");
			put("point17", "首页-电子钱包");
			put("point18", "首页-大转盘");
			put("point19", "首页-体彩乐善");
			put("point20", "首页-福彩乐善");
			put("point21", "智胜-体彩");
			put("point22", "智胜-体彩-公式");
			put("point23", "智胜-福彩");
			put("point24", "智胜-惊险排列");
			put("point25", "智胜-惊险排列3");
			put("point26", "智胜-惊险排列5");
			put("point27", "智胜-惊险十分");
			put("point28", "智胜-玩乐时时彩");
			put("point29", "投注页面-组选");
			put("point30", "投注页面-直选");
			put("point31", "投注页面-大小");
			put("point32", "投注页面-大小单双");
			put("point33", "投注页面-单双");
			put("point34", "投注页面-二同号");
			put("point35", "投注页面-三同号");
			put("point36", "投注页面-选2连组");
			put("point37", "投注页面-选2连直");
			put("point38", "投注页面-定位胆");
			put("point39", "投注页面-趣味");
			put("point40", "投注页面-不定位");
			put("point41", "投注页面-前中后");
			put("point42", "投注页面-组合");
			put("point43", "投注页面-直接投注");
			put("point44", "投注页面-自选单式");
			put("point45", "投注页面-胜负-自选");
			put("point46", "投注页面-胜负过关");
			put("point47", "投注页面-让分胜负-自选");
			put("point48", "投注页面-让分胜负-过关");
			put("point49", "投注页面-混合过关");
			put("point50", "投注页面-不定位");
			put("point51", "投注页面-定位复式");
			put("point52", "投注页面-投注单合");
			put("point53", "投注页面-任选");
			put("point54", "投注页面-前二");
			put("point55", "投注页面-前三");
			put("point56", "投注页面-体育单式");
			put("point57", "投注页面-选8");
			put("point58", "投注页面-任一");
			put("point59", "投注页面-前一");
			put("point60", "投注页面-任二");
			put("point61", "投注页面-任三");
			put("point62", "投注页面-任四");
			put("point63", "投注页面-任五");
			put("point64", "投注页面-任六");
			put("point65", "投注页面-任七");
			put("point69", "娱乐-个人中心");
			put("point70", "娱乐-10元送31元");
			put("point71", "娱乐-速刷型抽奖");
			put("point72", "投注页面_单倍投注");
			put("point73", "进入专家主页");
			put("point74", "参与追号跟投");
			put("point75", "金币购彩单倍投注");
			put("point76", "金币购彩选择任选、普通投注");
			put("point77", "金币购彩选择过关投注");
			put("point78", "金币购彩选择过关投注");
			put("point79", "金币购彩合买");
			put("point80", "选择包赢不赔");
			put("point81", "选择红单保险");
			put("point82", "预测-分析");
			put("point83", "预测-点睛");
			put("point84", "预测-重金专家推荐");
			put("point85", "预测-专家主页");
			put("point86", "预测-跟单");
			put("point87", "预测-关注");
			put("point88", "资讯");
			put("point89", "个人中心-用户头像");
			put("point90", "个人中心-昵称");
			put("point91", "个人中心-性别");
			put("point92", "个人中心-真实姓名");
			put("point93", "个人中心-身份证号码");
			put("point94", "个人中心-绑卡");
			put("point95", "个人中心-更改手机号码");
			put("point96", "个人中心-邮箱");
			put("point97", "个人中心-密码安全");

			// Keys continue at point98 after point97. A put with a key already used above would
			// silently overwrite the earlier label, so a new entry needs a key that appears
			// nowhere else in this initializer.
			put("point98", "首页-竞彩篮球");
			put("point99", "首页-北京单场");
			put("point100", "首页-混合过关");
			put("point101", "投注页面-胜负差");
			put("point102", "投注页面-大小分");
			put("point103", "投注页面-实时逆向");
			put("point104", "智胜-北京逆向");
			put("point105", "金币购彩-胜负差");
			put("point106", "金币购彩-大小分");

			put("point107", "首页-活动");
			put("point108", "消息中心");
			put("point109", "分享");
			put("point110", "个人中心-优惠卷");
			put("point111", "个人中心-密码");

			put("point112", "注单-撤销注单");
			put("point113", "注单-金币充值");
			put("point114", "注单-投注");
			put("point115", "注单-兑换");
			put("point116", "注单-提款");
			put("point117", "注单-银行卡管理");
			put("point118", "注单-兑奖");
			put("point119", "注单-幸运摇奖");

			put("point120", "首页-闪电开奖");

			put("point121", "首页-球探数据");
			put("point122", "首页-VTV视频");
			put("point123", "首页-有料");
			put("point124", "首页-棋牌");
			put("point125", "首页-彩神通");
			put("point126", "首页-话费充值");
			put("point127", "首页-电影票");
			put("point128", "首页-全民生活");
			put("point129", "首页-全民理财");
		}
	};
}
