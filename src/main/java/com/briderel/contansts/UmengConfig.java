/*
 * Holds one static lookup table from statistics keys to Chinese labels for pages and actions,
 * filled once when the class is initialized.
 */
package com.briderel.contansts;

import java.util.HashMap;

/**
 * 友盟统计常量类
 */

public class UmengConfig {

	/**
	 * Built by an anonymous HashMap subclass whose initializer runs the puts below at class load;
	 * the field is public, static, not final, and the map is mutable. The keys reuse the "pointN"
	 * pattern of AnalyseConstants.analyseMap but map to other labels; for example, "point1" is
	 * "免费" here. A key must therefore be looked up in the table it was recorded for. Absent keys
	 * return null.
	 */
	public static HashMap<String, String> umengMap = new HashMap<String, String>() {
		{
			// Each key is an exact, case-sensitive string. The number in it is never parsed, and
			// the HashMap's iteration order does not follow it.
			put("point1", "免费");
			put("point2", "领红包");
			put("point3", "新的模块");
			put("point4", "竞彩-AI");
			put("point5", "竞彩-AI-购买");
			put("point6", "竞彩-AO");
			put("point7", "竞彩-机选");
			put("point8", "竞彩-单位");
			put("point9", "自选复式-机选");
			put("point10", "号码篮子");
			put("point11", "数字彩-智胜-全部");
			put("point12", "数字彩-智胜-快乐十分");
			put("point13", "数字彩-智胜-时时彩");
			put("point14", "数字彩-智胜-快三");
			put("point15", "红包");
			put("point16", "分享");
			put("point17", "个人中心");
			put("point18", "专家新闻");
			put("point19", "专家排行榜");
			put("point20", "专家详情页");
			put("point21", "梦网短信关于");
			put("point22", "梦网短信运营商");
			put("point23", "梦网短信购买");
			put("point24", "竞彩参与合买");
			put("point25", "竞彩跟买");
			put("point26", "竞彩参与追号");
			put("point27", "竞彩合买list->参与合买");
			put("point28", "竞彩list");
			put("point29", "竞彩list-我也要发起");
			put("point30", "竞彩list-加号-发起合买");
			put("point31", "竞彩合买list->竞彩追号");
			put("point32", "竞彩list");
			put("point33", "竞彩list-加号-追号");
			put("point34", "竞彩锁定");
			put("point35", "竞彩跟单");
			put("point36", "竞彩跟单方案购买");
			put("point37", "竞彩跟单跟买");
			put("point38", "竞彩跟单发起合买");
			put("point39", "竞彩跟单参与合买");
			put("point40", "竞彩跟单参与追号");
			put("point41", "数字彩跟单购买");
			put("point42", "数字彩跟单发起合买");
			put("point43", "数字彩跟单参与合买");
			put("point44", "数字彩跟单跟买");
			put("point45", "数字彩跟单参与追号");
			put("point46", "任选9场玩法-乘号");
			put("point47", "任选9场玩法-断点");
			put("point48", "任选9场玩法-智选");
			put("point49", "任选9场玩法-投注");
			put("point50", "任选9场玩法-发起合买");
			put("point51", "任选9场玩法-追号");
			put("point52", "任选9场玩法-参与合买");
			put("point53", "任选9场玩法-参与追号");
			put("point54", "竞彩锁定");
			put("point55", "竞彩投注");
			put("point56", "竞彩virtual_selecttype");
			put("point57", "官网列表入口");
			put("point58", "官网首页");
			put("point59", "iPhone列表");
			put("point60", "iPhone列表进入");
			put("point61", "iPhone手机端");
			put("point62", "iPhone手机入口");

			// These two keys break the "pointN" pattern, so code that builds keys from a number
			// cannot reach them. Both carry the same label, so a reverse lookup from label to key
			// cannot tell them apart.
			put("pageStart", "正常数据容器");
			put("pageEnd", "正常数据容器");
			// 数字彩(径赛)
			put("point63", "数字彩-购彩大厅");
			put("point64", "数字彩-排列3");
			put("point65", "数字彩-排列5");
			put("point66", "数字彩-福彩快乐");
			put("point67", "数字彩-7乐彩");
			put("point68", "数字彩-七星彩");
			put("point69", "数字彩-胜负彩");
			put("point70", "数字彩-福彩乐善");
			// 竞彩足球(径赛)
			put("point71", "竞彩足球-购彩大厅");
			put("point72", "竞彩足球-胜平负");
			put("point73", "竞彩足球-半全场");
			put("point74", "竞彩足球-总进球");
			put("point75", "竞彩足球-投注");
			put("point76", "竞彩足球-混合过关");
			put("point77", "竞彩足球-比分直播");
			// 体育彩票(径赛)
			put("point78", "体育彩票-购彩大厅");
			put("point79", "体育彩票-排列3");
			put("point80", "体育彩票-排列5");
			put("point81", "体育彩票-快乐十分(公式)");
			put("point82", "体育彩票-快乐十分(预览)");
			put("point83", "体育彩票-快乐十分");
			put("point84", "体育彩票-时时彩(公式)");
			put("point85", "体育彩票-时时彩(预览)");
			put("point86", "体育彩票-时时彩");
			put("point87", "体育彩票-快三(公式)");
			put("point88", "体育彩票-快三(预览)");
			put("point89", "体育彩票-快三");
			// 竞彩篮球(径赛)
			put("point90", "竞彩篮球-购彩大厅");
			put("point91", "竞彩篮球-让分胜负");
			put("point92", "竞彩篮球-大小分");
			put("point93", "竞彩篮球-胜负差");
			put("point94", "竞彩篮球-投注");
			put("point95", "竞彩篮球-混合过关");
			// 十五选五(径赛)
			put("point96", "十五选五-购彩大厅");
			put("point97", "十五选五-福彩快乐");
			put("point98", "十五选五-乐善");
			put("point99", "十五选五-三赢彩");
			put("point100", "十五选五-推荐");
			put("point101", "十五选五-手机福彩");
			// 生活(径赛)
			put("point102", "生活-购彩大厅");
			put("point103", "生活-海淘全球购");
			put("point104", "生活-阳光奥莱");
			put("point105", "生活-美加地产");
			put("point106", "生活-高州叉烧包");
			put("point107", "生活-汕头牛肉丸");
			put("point108", "生活-阳光奥莱");
			put("point109", "生活-自助游");
			put("point110", "生活-呼伦贝尔");
			put("point111", "生活-莫旗雪乡");
			put("point112", "生活-泰国");
			put("point113", "生活-双飞");
			put("point114", "生活-越南");
			put("point115", "生活-岘港三天");
			put("point116", "生活-兰卡威");
			put("point117", "生活-马六甲");
			// 金币大厅(径赛)
			put("point118", "金币购彩-购彩大厅");
			put("point119", "金币购彩-双色球");
			put("point120", "金币购彩-七乐彩");
			put("point121", "金币购彩-福彩快乐十分");
			put("point122", "金币购彩-福彩快乐快三");
			put("point123", "金币购彩-福彩快乐时时彩");
			put("point124", "金币购彩-排列三");
			put("point125", "金币购彩-排列五");
			put("point126", "金币购彩-乐彩运动");
			put("point127", "金币购彩-胜负彩");

			// 推送统计
			put("point128", "智能推送-打开");
			// Although placed under the push section comment, the entries from point129 on carry
			// labels of other features. The key, not the section comment, identifies an entry.
			put("point129", "竞彩足球-已选列表");
			put("point130", "竞彩足球-智能单关");
			put("point131", "竞彩足球-单场单关");
			put("point132", "竞彩足球-机选");
			put("point133", "竞彩足球-大底");
			put("point134", "自选复式-自选");
			put("point135", "自选复式-公式");
			put("point136", "自选复式-胆拖");
			put("point137", "自选复式-过关");
			put("point138", "号码篮子");
			// 数字彩径赛
			put("point139", "双色球-机选");
			put("point140", "双色球-自选");
			put("point141", "七乐彩-机选");
			put("point142", "七乐彩-自选");
			put("point143", "快乐十分-自选");
			put("point144", "快乐十分-公式");
			put("point145", "快乐十分-选6");
			put("point146", "快乐十分-预览号码");
			put("point147", "时时彩-自选");
			put("point148", "时时彩-公式");
			put("point149", "时时彩-预览号码");
			put("point150", "快三-自选");
			put("point151", "快三-公式");
			put("point152", "快三-预览号码");
			put("point153", "排列3-直选");
			put("point154", "排列3-组选");
			put("point155", "排列5-普通投注");
			put("point156", "排列3-公式");
			put("point157", "排列5-公式");
			put("point158", "首页");
			put("point159", "体彩大厅");
			put("point160", "球探数据");
			// 设置统计-通知设置
			put("point161", "智能推送");
			put("point162", "消息免打扰");
			// 登录统计
			put("point163", "登录");

			// 个人中心
			put("point164", "用户头像");
			put("point165", "昵称");
			put("point166", "性别");
			put("point167", "个人信息优惠卷");

			put("point168", "密码安全设置");
			// 晒图
			put("point169", "晒图页面未授权");
			put("point170", "晒图页面已授权");
			put("point171", "晒图页面购彩");
			put("point172", "晒图页面查看注单");
			put("point173", "发表晒图");
			put("point174", "获取最新");
			put("point175", "查看最新");
			put("point176", "查看排行");
			put("point177", "查看聊天室");

			put("point178", "聊天室用户");
			put("point179", "聊天室个人中心");
			put("point180", "晒图内容点击");

			put("point181", "查看评论");
			put("point182", "点赞");
			put("point183", "参与评论");

			// 汽车摇号
			put("point184", "汽车摇号:预约信息管理");
			put("point185", "汽车摇号:回拨");
			put("point186", "汽车摇号:新增联系人");
			put("point187", "汽车摇号:编辑联系人");
			put("point188", "汽车摇号:多联系人");

			// This is the last entry: the table holds 191 keys in all, 189 numbered ones plus
			// pageStart and pageEnd.
			put("point189", "游戏大厅:大转盘");

		}
	};
}
