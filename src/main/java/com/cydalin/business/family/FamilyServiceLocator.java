/*
 * Creates a FamilyManager lazily on the first getService call and hands that same stored instance
 * to every later caller.
 */
package com.cydalin.business.family;

import com.cydalin.business.family.api.FamilyService;
import com.cydalin.business.family.manager.FamilyManager;

public class FamilyServiceLocator {
	
	private static FamilyService service;

	public static FamilyService getService() {
		if (service == null) {
			System.out.println("123123");
			service = new FamilyManager();
		}
		return service;
	}
	
}
