package com.obvivex.active.activity.model;

import org.json.JSONObject;

/**
 * 钱包: what the user earned (rebates and commissions), what waits to be rebated, the balance that
 * can be withdrawn, the level with its rebate to the level below, how the user ranks, the bound
 * withdrawal account and the wallet's help pages.
 */
public class WalletInfo {

	private double waitMoney;
	private double income;
	private double rebate;
	private double commission;
	private double balance;
	private int level;
	private int proportion;
	private double earnedAmount;
	private int beatPercent;
	private int weekRank;
	private String account;
	private String earnUrl;
	private String ruleUrl;
	private String fundUrl;
	private String helpUrl;

	public static WalletInfo fromJson(JSONObject json) {
		WalletInfo info = new WalletInfo();
		info.waitMoney = json.optDouble("WaitMoney", 0);
		info.income = json.optDouble("Income", 0);
		info.rebate = json.optDouble("Rebate", 0);
		info.commission = json.optDouble("Commission", 0);
		info.balance = json.optDouble("Balance", 0);
		info.level = json.optInt("Level");
		info.proportion = json.optInt("Proportion");
		info.earnedAmount = json.optDouble("EarnedAmount", 0);
		info.beatPercent = json.optInt("BeatPercent");
		info.weekRank = json.optInt("WeekRank");
		info.account = json.optString("Account");
		info.earnUrl = json.optString("EarnUrl");
		info.ruleUrl = json.optString("RuleUrl");
		info.fundUrl = json.optString("FundUrl");
		info.helpUrl = json.optString("HelpUrl");
		return info;
	}

	public double getWaitMoney() {
		return waitMoney;
	}

	public double getIncome() {
		return income;
	}

	public double getRebate() {
		return rebate;
	}

	public double getCommission() {
		return commission;
	}

	public double getBalance() {
		return balance;
	}

	public int getLevel() {
		return level;
	}

	public int getProportion() {
		return proportion;
	}

	public double getEarnedAmount() {
		return earnedAmount;
	}

	public int getBeatPercent() {
		return beatPercent;
	}

	public int getWeekRank() {
		return weekRank;
	}

	/** The bound withdrawal account (an Alipay phone), or "" when none is. */
	public String getAccount() {
		return account;
	}

	public String getEarnUrl() {
		return earnUrl;
	}

	public String getRuleUrl() {
		return ruleUrl;
	}

	public String getFundUrl() {
		return fundUrl;
	}

	public String getHelpUrl() {
		return helpUrl;
	}
}
