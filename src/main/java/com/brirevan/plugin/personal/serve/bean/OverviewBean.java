/*
 * Holds exercise totals for duration, calories and steps, each paired with a goal field. Per the
 * field comments, duration is in minutes, calories are in kilocalories and steps are a count. Only
 * the three totals can be set through the constructor.
 */
package com.brirevan.plugin.personal.serve.bean;

public class OverviewBean {

	public int duration;//运动时长单位分钟
	public int durationGoal;//	运动时长目标单位分钟
	public int calorie;//	计算单位：千卡
	public int calorieGoal;//	计算单位：千卡
	public int stepNumber;//	计算单位：步
	public int stepCountGoal;// 运动目标

	/**
	 * The goal fields are not set here and stay 0 until their setters run. For example, new
	 * OverviewBean(45, 300, 8000) has durationGoal, calorieGoal and stepCountGoal all 0.
	 */
	public OverviewBean(int duration, int calorie, int stepNumber) {
		this.duration =duration;
		this.calorie =calorie;
		this.stepNumber =stepNumber;
	}

	public int getCalorie() {
		return calorie;
	}

	public int getCalorieGoal() {
		return calorieGoal;
	}

	public int getDuration() {
		return duration;
	}

	public int getDurationGoal() {
		return durationGoal;
	}

	public int getStepCountGoal() {
		return stepCountGoal;
	}

	public int getStepNumber() {
		return stepNumber;
	}

	public void setCalorie(int calorie) {
		this.calorie = calorie;
	}

	public void setCalorieGoal(int calorieGoal) {
		this.calorieGoal = calorieGoal;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setDurationGoal(int durationGoal) {
		this.durationGoal = durationGoal;
	}

	public void setStepCountGoal(int stepCountGoal) {
		this.stepCountGoal = stepCountGoal;
	}

	public void setStepNumber(int stepNumber) {
		this.stepNumber = stepNumber;
	}

	@Override
	public String toString() {
		// Prints all six values, goals included, so a goal that was never set shows as 0.
		return "OverviewBean{" +
				"duration=" + duration +
				", durationGoal=" + durationGoal +
				", calorie=" + calorie +
				", calorieGoal=" + calorieGoal +
				", stepNumber=" + stepNumber +
				", stepCountGoal=" + stepCountGoal +
				'}';
	}
}
