package com.lanbelor.authorization;

import com.lanbelor.codesystem.access.CSAccess;
import com.lanbelor.codesystem.access.CodeItem;
import com.lanbelor.codesystem.access.CodeObject;
import com.lanbelor.codesystem.access.SpiritCodeSystem;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.obj.STLException;
import com.lanbelor.translog.log.obj.STLLevel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAuthorizationRolesCodeSystem {
	
	/**
	 * The same as hasUserAccess(List<String> ruleSections, List<String> accessRules, String applicationName, String organisationId, String role, STL t),
	 * except that the default rule sections 'server' and 'shared' are used
	 */
	public static boolean hasUserAccess(List<String> accessRules, String applicationName, String organisationId, String role, STL t) {
		// Only the server and shared sections are consulted, so rules under a client section never
		// affect this overload's decision.
		return hasUserAccess(Arrays.asList("server", "shared"), accessRules, applicationName, organisationId, role, t);
	}

	/**
	 * Note: AND-linked access decisions are used here.
	 * 
	 * @param ruleSections ... from which sections of the rules access decision should be made.
	 * @param accessRules ... each entry should take a complete parent path: e.g. for WriteClient the entry should be 'client.write'  
	 * @return true if every access rule grants access, false otherwise or on any error
	 */
	public static boolean hasUserAccess(List<String> ruleSections, List<String> accessRules, String applicationName, String organisationId, String role, STL t) {
		// Stays false unless every check passes and the loop finishes. Any exception below also
		// ends as false.
		boolean hasAccess = false;
		
		try {
			t.info("accessRules: "+accessRules);
			// An empty rule list is rejected here. This also means the loop runs at least once, so
			// finalAccessDecision is non-null at the end.
			if (accessRules == null || accessRules.isEmpty())
				throw new Exception("Access rules from request are NULL or EMPTY!");
			
			if ( applicationName == null || applicationName.trim().isEmpty()) {
				throw new Exception("No ApplicationName given!");
			}
			String orgOid = organisationId;
			t.info("orgOid: "+orgOid);
			if (orgOid == null || orgOid.trim().isEmpty()) {
				throw new Exception("User has no organisation id!");
			}
			
			String loginRole = role;
			t.info("loginRole: "+loginRole);
			if ( loginRole == null || loginRole.trim().isEmpty()) {
				throw new Exception("User has no login role!");
			}
			
			//get rule map
			HashMap<String, Boolean> authorizationMap = createAuthorizationMap(ruleSections, applicationName, organisationId, role, t);
			//default access from the map
			boolean defaultAccess = authorizationMap.get("default");
			
			/*
			 * For each access rule: look up its decision by full path in the map,
			 * fall back to the default access if not present, and AND all decisions together.
			 */
			Boolean finalAccessDecision = null;
			// Decisions are ANDed. For example, rules [client.write, client.read] against
			// {client.write=true} with default false give true && false = false.
			for (String currentAccessRule : accessRules) {
				t.info("Get current access rule from map: "+currentAccessRule);
				Boolean accessRuleFromMap = authorizationMap.get(currentAccessRule);
				t.info("Access rule from map: "+accessRuleFromMap);
				// if the current rule path not existent in map
				if (accessRuleFromMap == null) {
					t.info("Access rule not found in map");
					// set current decision to default access
					t.info("Setting default: "+defaultAccess);
					// Paths with no leaf entry take the default, and that includes intermediate
					// nodes such as 'client'.
					accessRuleFromMap = defaultAccess;
				} 
				// if current access decision is the first (null)
				if (finalAccessDecision == null) {
					t.debug("Is first access rule");
					t.debug("Setting: "+accessRuleFromMap);
					// Seeding with the first decision makes the AND below a no-op for that rule.
					finalAccessDecision = accessRuleFromMap;
				}
				// make a logical AND from current rule path to access decision
				t.debug("currentAccessDecision = "+finalAccessDecision+" && "+accessRuleFromMap);
				finalAccessDecision = finalAccessDecision && accessRuleFromMap;
			}
			
			t.debug("finalAccessDecision: "+finalAccessDecision);
			hasAccess = finalAccessDecision;
		} catch (Exception e) {
			// Also reached when the map has no 'default' entry, as with null or empty
			// ruleSections, because unboxing the null fails. The caller then gets false.
			t.addException(STLLevel.ERROR, new STLException(e));
			t.warn("There was a problem. Returning 'false'");
			hasAccess = false;
		}
		
		t.info("Returning hasAccess: "+hasAccess);
		
		return hasAccess;
	}
	
	/**
	 * Utility method for recursive path building and recursive permission adding
	 * 
	 * @param authorizationMap map receiving the permissions
	 * @param action path built so far
	 * @param roleItem current code item
	 * @param t logger
	 */
	protected static void addPermission(HashMap<String, Boolean> authorizationMap, String action, CodeItem roleItem, STL t) {
		t.debug("addPermission for action: "+action);
		if (roleItem.getChilds() != null && !roleItem.getChilds().isEmpty()) {
			t.debug("Has children");
			for (CodeObject item : roleItem.getChilds()) {
				// Paths join keys with dots, so child 'write' under 'client' becomes
				// 'client.write'. Every child must be a CodeItem, or the cast throws.
				addPermission(authorizationMap, action+"."+item.getKey(), (CodeItem) item, t);
			}
		} else {
			t.debug("Has no children");
			// Only leaves get entries. A leaf without an 'allowed' attribute is denied.
			authorizationMap.put(action, roleItem.getAttrValBool("allowed", false));
		}
	}
	
	/**
	 * Creates the authorization map from the given parameters
	 */
	public static HashMap<String, Boolean> createAuthorizationMap(List<String> ruleSections, String applicationName, String organisationId, String role, STL t) throws Exception {
		HashMap<String, Boolean> authorizationMap = new HashMap<String, Boolean>(0);
		
		// Null or empty sections skip all lookups and return an empty map with no 'default' key.
		if (ruleSections != null && !ruleSections.isEmpty()) {
			if ( applicationName == null || applicationName.trim().isEmpty()) {
				throw new Exception("No ApplicationName given!");
			}
			String orgOid = organisationId;
			t.info("orgOid: "+orgOid);
			if (orgOid == null || orgOid.trim().isEmpty()) {
				throw new Exception("User has no organisation id!");
			}

			String loginRole = role;
			t.info("loginRole: "+loginRole);
			if ( loginRole == null || loginRole.trim().isEmpty()) {
				throw new Exception("User has no login role!");
			}
			
			boolean defaultAccess = false;
			
			// For example, application 'Billing' reads code system 'BillingRoles', whose root item
			// carries the same name.
			String codeSystemName = applicationName+"Roles";
			t.debug("Accessing codesystem: "+codeSystemName);
			CSAccess<SpiritCodeSystem> csAccess = new CSAccess<SpiritCodeSystem>(codeSystemName, null);
			
			if (csAccess != null) {
				t.debug("Codesystem found");
				CodeItem applicationRoles = csAccess.cs().getCINotNull(codeSystemName); 
				t.debug("ApplicationRoles CodeItem found");
				// Without a 'default' attribute, unlisted paths are granted.
				defaultAccess = applicationRoles.getAttrValBool("default", true);
				t.debug("defaultAccess: "+defaultAccess);
				// set into map the default access
				authorizationMap.put("default", defaultAccess);
				
				t.debug("Looking for role: "+loginRole);
				// An unknown role leaves only the 'default' entry in the map.
				CodeItem applicationRole = applicationRoles.getCI(loginRole);
				if (applicationRole != null) {
					boolean isOldStyle = isOldStyle(applicationRole);
					t.info("isOldStyle: "+isOldStyle);
					if (isOldStyle) {
						fillAuthorizationMap(authorizationMap, applicationRole, t);
					} else {
						// Sections are filled into one map in list order, so a path present in
						// several sections keeps the value from the last one.
						for (String currentRuleSection : ruleSections) {
							//e.g. client, server, shared
							t.debug("Current rule section to map: "+currentRuleSection);
							CodeItem codeItemRuleSection = applicationRole.getCI(currentRuleSection);
							if (codeItemRuleSection != null) {
								t.debug("Rule section CodeItem found");
								fillAuthorizationMap(authorizationMap, codeItemRuleSection, t);
							}
						}
					}
				}
			}
		}
		
		// print the authorizationMap
		if (t.shouldLog().debug()) {
			if (authorizationMap != null && !authorizationMap.isEmpty()) {
				for(Map.Entry<String, Boolean> currentEntry: authorizationMap.entrySet()) {
					t.debug(currentEntry.getKey()+" || "+currentEntry.getValue());
				}
			}
		}
		
		return authorizationMap;
	}
	

	protected static void fillAuthorizationMap(	HashMap<String, Boolean> authorizationMap, CodeItem codeItemRules, STL t) {
		if (codeItemRules != null) {
			t.debug("Rule CodeItem found");
			List<CodeObject> roleItems = codeItemRules.getChilds();
			if (roleItems != null && !roleItems.isEmpty()) {
				for (CodeObject item : roleItems) {
					// add recursively the path permissions to the authorizationMap
					t.debug("Current role item: "+item.getKey());
					// Top-level keys start the path with no leading dot.
					addPermission(authorizationMap, item.getKey(), (CodeItem) item, t);
				}
			} else {
				t.debug("Has no role items");
			}
		}
	}


	protected static boolean isOldStyle(CodeItem applicationRole) throws Exception {
		boolean isOldStyle = false;
		//check for old style: if none of these sections exists then we have the old small style version
		CodeItem sectionClient = applicationRole.getCI("client");
		CodeItem sectionServer = applicationRole.getCI("server");
		CodeItem sectionShared = applicationRole.getCI("shared");
		// If any one of these sections is present, sectioned lookup is used, and role children
		// outside the named sections are then ignored.
		if (sectionClient == null && sectionServer == null && sectionShared == null) {
			isOldStyle = true;
		}
		return isOldStyle;
	}

}
