/*
 * Maps an index from 0 to 17 to a newly built InstaFilter and keeps it in a static array shared by
 * all calls. destroyFilters frees each non-null slot and clears it, so a later getFilter rebuilds
 * from scratch. Each getFilter call for a valid index constructs a new filter and replaces that
 * slot's reference.
 */
package com.quanotra.utility;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import org.insta.IF1977Filter;
import org.insta.IFAmaroFilter;
import org.insta.IFBrannanFilter;
import org.insta.IFEarlybirdFilter;
import org.insta.IFHefeFilter;
import org.insta.IFHudsonFilter;
import org.insta.IFInkwellFilter;
import org.insta.IFLomofiFilter;
import org.insta.IFLordKelvinFilter;
import org.insta.IFNashvilleFilter;
import org.insta.IFNormalFilter;
import org.insta.IFRiseFilter;
import org.insta.IFSierraFilter;
import org.insta.IFSutroFilter;
import org.insta.IFToasterFilter;
import org.insta.IFValenciaFilter;
import org.insta.IFWaldenFilter;
import org.insta.IFXproIIFilter;
import org.insta.InstaFilter;

public class FilterHelper extends GPUImageFilter {
	private FilterHelper() {
	}

	private static InstaFilter[] filters;
	/**
	 * The size must stay equal to the number of switch cases, indices 0 to 17. For example, index
	 * 11 yields IFInkwellFilter.
	 */
	private static final int FILTER_NUM = 18;

	public static InstaFilter getFilter(Context ctx, int index) {
		if (filters == null)
			filters = new InstaFilter[FILTER_NUM];
		try {
			// For an index outside 0 to 17 no case matches, and the return line then throws
			// ArrayIndexOutOfBoundsException, which is outside the try.
			switch (index) {
			case 0:
				filters[index] = new IFNormalFilter(ctx);
				break;
			case 1:
				filters[index] = new IFAmaroFilter(ctx);
				break;
			case 2:
				filters[index] = new IFRiseFilter(ctx);
				break;
			case 3:
				filters[index] = new IFHudsonFilter(ctx);
				break;
			case 4:
				filters[index] = new IFXproIIFilter(ctx);
				break;
			case 5:
				filters[index] = new IFSierraFilter(ctx);
				break;
			case 6:
				filters[index] = new IFLomofiFilter(ctx);
				break;
			case 7:
				filters[index] = new IFEarlybirdFilter(ctx);
				break;
			case 8:
				filters[index] = new IFSutroFilter(ctx);
				break;
			case 9:
				filters[index] = new IFToasterFilter(ctx);
				break;
			case 10:
				filters[index] = new IFBrannanFilter(ctx);
				break;
			case 11:
				filters[index] = new IFInkwellFilter(ctx);
				break;
			case 12:
				filters[index] = new IFWaldenFilter(ctx);
				break;
			case 13:
				filters[index] = new IFHefeFilter(ctx);
				break;
			case 14:
				filters[index] = new IFValenciaFilter(ctx);
				break;
			case 15:
				filters[index] = new IFNashvilleFilter(ctx);
				break;
			case 16:
				filters[index] = new IF1977Filter(ctx);
				break;
			case 17:
				filters[index] = new IFLordKelvinFilter(ctx);
				break;
			}

		} catch (Throwable t) {
			// creation failed; the slot keeps its previous filter
		}

		// This is null if the first construction for this index failed.
		return filters[index];
	}

	public static void destroyFilters() {
		if (filters == null)
			return;

		for (int i = 0; i < filters.length; i++) {
			try {
				if (filters[i] != null) {
					filters[i].destroy();
					// Clearing the slot lets getFilter refill it. The array itself is kept for
					// reuse.
					filters[i] = null;
				}
			} catch (Throwable t) {
			}
		}

	}
}
