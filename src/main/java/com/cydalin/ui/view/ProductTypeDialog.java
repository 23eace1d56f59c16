/*
 * Dialog showing a ProductTypeFilterView and registered as its type-change listener. The
 * four-argument constructor passes hasOuterData as true.
 */
package com.cydalin.ui.view;

import android.content.Context;

public class ProductTypeDialog extends SelectionDialog {

	public ProductTypeDialog(Context context, int fixedType, int selectedType,
			String selectedValue) {
		this(context, fixedType, selectedType, selectedValue, true);
	}

	public ProductTypeDialog(Context context, int fixedType, int selectedType,
			String selectedValue, boolean hasOuterData) {
		super(context);
		filterView = new ProductTypeFilterView(context, fixedType,
				selectedType, selectedValue, hasOuterData);
		filterView.setOnTypeChangedListener(this);
		setContentView(filterView);
	}
}
