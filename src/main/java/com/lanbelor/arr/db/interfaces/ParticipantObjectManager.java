package com.lanbelor.arr.db.interfaces;

/**
 * get information about participant objects.
 * 
 * 
 */
public interface ParticipantObjectManager {

	/**
	 * @param participantObjectID The participantObjectID to set.
	 */
	void setParticipantObjectID(String participantObjectID);

	/**
	 * @param participantObjectTypeCode The participantObjectTypeCode to set.
	 */
	void setParticipantObjectTypeCode(String participantObjectTypeCode);

	/**
	 * @param participantObjectTypeCodeRole The participantObjectTypeCodeRole to set.
	 */
	void setParticipantObjectTypeCodeRole(String participantObjectTypeCodeRole);

	/**
	 * @param participantObjectDataLifeCycle
	 *            The participantObjectDataLifeCycle to set.
	 */
	void setParticipantObjectDataLifeCycle(String participantObjectDataLifeCycle);

	/**
	 * @param participantObjectSensitivity The participantObjectSensitivity to set.
	 */
	void setParticipantObjectSensitivity(String participantObjectSensitivity);

	/**
	 * @param participantObjectIDTypeCode The participantObjectIDTypeCode to set.
	 */
	void setParticipantObjectIDTypeCode(String participantObjectIDTypeCode);

	/**
	 * @param participantObjectIDTypeCodeSystemName
	 *            The participantObjectIDTypeCodeSystemName to set.
	 */
	void setParticipantObjectIDTypeCodeSystemName(String participantObjectIDTypeCodeSystemName);

	/**
	 * @param participantObjectIDTypeDescription The participantObjectIDTypeDescription to set.
	 */
	void setParticipantObjectIDTypeDescription(String participantObjectIDTypeDescription);

	/**
	 * @param participantObjectName The participantObjectName to set.
	 */
	void setParticipantObjectName(String participantObjectName);

	/**
	 * @param participantObjectQuery The participantObjectQuery to set.
	 */
	void setParticipantObjectQuery(String participantObjectQuery);

	/**
	 * @param participantObjectDetailType The participantObjectDetailType to set.
	 */
	void setParticipantObjectDetailType(String participantObjectDetailType);

	/**
	 * @param participantObjectDetailValue The participantObjectDetailValue to set.
	 */
	void setParticipantObjectDetailValue(String participantObjectDetailValue);
	
}
