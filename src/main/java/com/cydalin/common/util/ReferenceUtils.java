/*
 * Finds an object's position in a list of references by identity, ignoring references that have
 * been cleared.
 */
package com.cydalin.common.util;

import java.lang.ref.Reference;
import java.util.List;

public class ReferenceUtils {
	
	public static int indexOfReference(List<? extends Reference<?>> references, Object obj) {
		if (references != null && obj != null) {
			for (int i = 0; i < references.size(); i++) {
				Object o = references.get(i).get();
				// Uses identity (==), not equals; null inputs or no match give -1.
				if (o != null && obj == o) {
					return i;
				}
			}
		}
		return -1;
	}

}
