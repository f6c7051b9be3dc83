package com.lanbelor.arr.db.interfaces;

/**
 * get informations about active participant.
 * 
 */
public interface ActiveParticipantManager {

	/**
	 * @param userID The userID to set.
	 */
	void setUserID(String userID);

	/**
	 * @param alternateUserID The alternateUserID to set.
	 */
	void setAlternateUserID(String alternateUserID);

	/**
	 * @param userName The userName to set.
	 */
	void setUserName(String userName);

	/**
	 * @param userIsRequestor The userIsRequestor to set.
	 */
	void setUserIsRequestor(boolean userIsRequestor);

	/**
	 * @param networkAccessPointID The networkAccessPointID to set.
	 */
	void setNetworkAccessPointID(String networkAccessPointID);

	/**
	 * @param networkAccessPointTypeCode The networkAccessPointTypeCode to set.
	 */
	void setNetworkAccessPointTypeCode(String networkAccessPointTypeCode);

	/**
	 * @param roleIDCode The roleIDCode to set.
	 */
	void setRoleIDCode(String roleIDCode);

	/**
	 * @param roleIDCodeSystemName The roleIDCodeSystemName to set.
	 */
	void setRoleIDCodeSystemName(String roleIDCodeSystemName);

	/**
	 * @param roleIDDescription The roleIDDescription to set.
	 */
	void setRoleIDDescription(String roleIDDescription);

}
