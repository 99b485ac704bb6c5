/*
 * Holds one user's profile as plain fields: identity and contact details, doctor, area and group
 * links, body figures and a step goal, paired device addresses, pregnancy and service dates,
 * remaining usage counts, device state, notice flags and a sync value. Every field has a getter
 * and setter that store and return it unchanged, and each String field starts as an empty string
 * rather than null.
 */
package com.b569648152.nwz.entity;

/**
 * 用户（User 表）。
 */
public class JkzmUser {
	/**
	 * id and userId are two separate ints; nothing here copies one into the other, so callers must
	 * pick the right one.
	 */
	private int id;
	private String name = "";
	private String phone = "";
	private String sex = "";
	/**
	 * Birthday, like expectDate and expireDate, is a string that is neither parsed nor checked
	 * here.
	 */
	private String birthday = "";
	private String cardNo = "";
	private String headIcon = "";
	private int userId;
	private int doctorId;
	/**
	 * areaId and groupId are plain ints with no link to Area or Info objects here. groupName is
	 * stored separately and is not looked up from groupId, so both must be set together.
	 */
	private int areaId;
	private int groupId;
	private String groupName = "";
	private int memNum;
	/**
	 * Height and weight are ints with no unit stated in this class.
	 */
	private int height;
	private int weight;
	private int stepsGoal;
	/**
	 * Each paired device has its own address field, separate from the contact address at the end
	 * of the class and from Device.getAddress.
	 */
	private String bandAddress = "";
	private String scaleAddress = "";
	private String bpmAddress = "";
	private String bgmAddress = "";
	private String fetalAddress = "";
	private String expectDate = "";
	private String healthLevel = "";
	/**
	 * remainTimes and remainDays are stored counts; nothing here decrements them or derives them
	 * from expireDate.
	 */
	private int remainTimes;
	private int remainDays;
	private String expireDate = "";
	private String deviceState = "";
	private String deviceSn = "";
	/**
	 * needSms and needMsg are ints rather than booleans, and this class does not restrict them to
	 * 0 or 1.
	 */
	private int needSms;
	private int needMsg;
	private int sync;
	private String address = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getHeadIcon() {
		return headIcon;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(int doctorId) {
		this.doctorId = doctorId;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public int getMemNum() {
		return memNum;
	}

	public void setMemNum(int memNum) {
		this.memNum = memNum;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getStepsGoal() {
		return stepsGoal;
	}

	public void setStepsGoal(int stepsGoal) {
		this.stepsGoal = stepsGoal;
	}

	public String getBandAddress() {
		return bandAddress;
	}

	public void setBandAddress(String bandAddress) {
		this.bandAddress = bandAddress;
	}

	public String getScaleAddress() {
		return scaleAddress;
	}

	public void setScaleAddress(String scaleAddress) {
		this.scaleAddress = scaleAddress;
	}

	public String getBpmAddress() {
		return bpmAddress;
	}

	public void setBpmAddress(String bpmAddress) {
		this.bpmAddress = bpmAddress;
	}

	public String getBgmAddress() {
		return bgmAddress;
	}

	public void setBgmAddress(String bgmAddress) {
		this.bgmAddress = bgmAddress;
	}

	public String getFetalAddress() {
		return fetalAddress;
	}

	public void setFetalAddress(String fetalAddress) {
		this.fetalAddress = fetalAddress;
	}

	public String getExpectDate() {
		return expectDate;
	}

	public void setExpectDate(String expectDate) {
		this.expectDate = expectDate;
	}

	public String getHealthLevel() {
		return healthLevel;
	}

	public void setHealthLevel(String healthLevel) {
		this.healthLevel = healthLevel;
	}

	public int getRemainTimes() {
		return remainTimes;
	}

	public void setRemainTimes(int remainTimes) {
		this.remainTimes = remainTimes;
	}

	public int getRemainDays() {
		return remainDays;
	}

	public void setRemainDays(int remainDays) {
		this.remainDays = remainDays;
	}

	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public String getDeviceState() {
		return deviceState;
	}

	public void setDeviceState(String deviceState) {
		this.deviceState = deviceState;
	}

	public String getDeviceSn() {
		return deviceSn;
	}

	public void setDeviceSn(String deviceSn) {
		this.deviceSn = deviceSn;
	}

	public int getNeedSms() {
		return needSms;
	}

	public void setNeedSms(int needSms) {
		this.needSms = needSms;
	}

	public int getNeedMsg() {
		return needMsg;
	}

	public void setNeedMsg(int needMsg) {
		this.needMsg = needMsg;
	}

	public int getSync() {
		return sync;
	}

	public void setSync(int sync) {
		this.sync = sync;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
