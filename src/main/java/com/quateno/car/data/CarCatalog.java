/*
 * Builds shared lookup tables once, when the class is first initialised. They are a list of
 * eighteen colours taken through ColorHelper, maps from numeric codes to strings for fe methods,
 * engine types and fuel types, and a category catalogue that exists only when
 * AppInfo.isSecondaryBrand() is true. The catalogue has two layers joined by id: subCategoryIds
 * lists the sub ids under each main id, while mainCategoryNames and subCategoryNames give the text
 * for either kind of id. Every string comes through the private getString, which forwards to
 * CarManager. All tables are public, static and mutable, and nothing here copies or locks them.
 */
package com.quateno.car.data;

import com.quateno.baselibrary.abed.AppInfo;
import com.quateno.baselibrary.fps.ColorHelper;
import com.quateno.car.CarManager;
import com.quateno.car.ColorResources;
import com.quateno.car.StringResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CarCatalog {

	/**
	 * These three maps are assigned only when AppInfo.isSecondaryBrand() is true at initialisation.
	 * Otherwise they stay null, and readers must check for null first.
	 */
	public static Map<Long, String>				mainCategoryNames;
	/**
	 * Keyed by sub id across all three main categories, so a name lookup needs no main id. Keys
	 * never collide because each main category uses its own block of ids: 100-141, 200-224 and
	 * 300-346.
	 */
	public static Map<Long, String>				subCategoryNames;

	/**
	 * Maps each main id (11, 12, 13) to its sub ids in listing order. Each list is an ArrayList
	 * copy, so it accepts add and remove; a bare Arrays.asList list would throw
	 * UnsupportedOperationException on add.
	 */
	public static Map<Long, List<Long>>			subCategoryIds;

	/**
	 * Filled in the static block with the results of ColorHelper.getColor for eighteen
	 * ColorResources entries, in a fixed order. Because the order is fixed, an index into this
	 * list picks the same entry on each run. Only the reference is final, so the list itself can
	 * still change.
	 */
	public static final List<Integer>			colorIds		= new ArrayList<>();

	/**
	 * Holds codes 0 to 5. LinkedHashMap keeps insertion order, so iterating yields the entries in
	 * code order.
	 */
	public static final Map<Long, String>		feMethodNames	= new LinkedHashMap<>();
	/**
	 * Holds codes 0 to 2, kept in insertion order.
	 */
	public static final Map<Long, String>		engineTypeNames	= new LinkedHashMap<>();
	/**
	 * Holds codes 0 to 9, kept in insertion order.
	 */
	public static final Map<Long, String>		fuelTypeNames	= new LinkedHashMap<>();

	static {
		// This block relies on the field initialisers above having already run. Java guarantees
		// that, because those initialisers come before this block in the text. The order of the
		// adds sets each colour's index: tomato is 0 and birch is 17.
		colorIds.add(ColorHelper.getColor(ColorResources.tomato));
		colorIds.add(ColorHelper.getColor(ColorResources.eucalyptus));
		colorIds.add(ColorHelper.getColor(ColorResources.levander));
		colorIds.add(ColorHelper.getColor(ColorResources.cocoa));
		colorIds.add(ColorHelper.getColor(ColorResources.pumkin));
		colorIds.add(ColorHelper.getColor(ColorResources.pistachio));
		colorIds.add(ColorHelper.getColor(ColorResources.blueberry));
		colorIds.add(ColorHelper.getColor(ColorResources.graphite));
		colorIds.add(ColorHelper.getColor(ColorResources.grape));
		colorIds.add(ColorHelper.getColor(ColorResources.mango));
		colorIds.add(ColorHelper.getColor(ColorResources.basil));
		colorIds.add(ColorHelper.getColor(ColorResources.cobalt));
		colorIds.add(ColorHelper.getColor(ColorResources.radicchio));
		colorIds.add(ColorHelper.getColor(ColorResources.avocado));
		colorIds.add(ColorHelper.getColor(ColorResources.sage));
		colorIds.add(ColorHelper.getColor(ColorResources.wisteria));
		colorIds.add(ColorHelper.getColor(ColorResources.flamingo));
		colorIds.add(ColorHelper.getColor(ColorResources.birch));
		// The condition is checked once, while the class initialises. The category maps are then
		// either built or left null from that point on, and a later change in what AppInfo reports
		// is not seen.
		if (AppInfo.isSecondaryBrand()) {
			// All three maps are created before any put, so they are either all non-null or all
			// null.
			subCategoryIds = new LinkedHashMap<>();
			mainCategoryNames = new LinkedHashMap<>();
			subCategoryNames = new LinkedHashMap<>();

			// Main id 11 owns 42 sub ids, 100 to 141. Each id in the list below has a matching
			// name line after it. An id added to the list without a name would get null from
			// subCategoryNames.get.
			mainCategoryNames.put(11L, getString(StringResources.car_main_cat_1));
			subCategoryIds.put(11L, new ArrayList<>(Arrays.asList(100L, 101L, 102L,
					103L, 104L, 105L, 106L, 107L,
					108L, 109L, 110L, 111L, 112L,
					113L, 114L, 115L, 116L, 117L,
					118L, 119L, 120L, 121L, 122L,
					123L, 124L, 125L, 126L, 127L,
					128L, 129L, 130L, 131L, 132L,
					133L, 134L, 135L, 136L, 137L,
					138L, 139L, 140L, 141L)));

			// Sub ids follow (main id - 10) * 100 + n and use the name constant car_sub_cat_<main
			// id - 10>_n. For example, main id 11 and n = 5 give 100 + 5 = 105, named by
			// car_sub_cat_1_5.
			subCategoryNames.put(100L, getString(StringResources.car_sub_cat_1_0));
			subCategoryNames.put(101L, getString(StringResources.car_sub_cat_1_1));
			subCategoryNames.put(102L, getString(StringResources.car_sub_cat_1_2));
			subCategoryNames.put(103L, getString(StringResources.car_sub_cat_1_3));
			subCategoryNames.put(104L, getString(StringResources.car_sub_cat_1_4));
			subCategoryNames.put(105L, getString(StringResources.car_sub_cat_1_5));
			subCategoryNames.put(106L, getString(StringResources.car_sub_cat_1_6));
			subCategoryNames.put(107L, getString(StringResources.car_sub_cat_1_7));
			subCategoryNames.put(108L, getString(StringResources.car_sub_cat_1_8));
			subCategoryNames.put(109L, getString(StringResources.car_sub_cat_1_9));
			subCategoryNames.put(110L, getString(StringResources.car_sub_cat_1_10));
			subCategoryNames.put(111L, getString(StringResources.car_sub_cat_1_11));
			subCategoryNames.put(112L, getString(StringResources.car_sub_cat_1_12));
			subCategoryNames.put(113L, getString(StringResources.car_sub_cat_1_13));
			subCategoryNames.put(114L, getString(StringResources.car_sub_cat_1_14));
			subCategoryNames.put(115L, getString(StringResources.car_sub_cat_1_15));
			subCategoryNames.put(116L, getString(StringResources.car_sub_cat_1_16));
			subCategoryNames.put(117L, getString(StringResources.car_sub_cat_1_17));
			subCategoryNames.put(118L, getString(StringResources.car_sub_cat_1_18));
			subCategoryNames.put(119L, getString(StringResources.car_sub_cat_1_19));
			subCategoryNames.put(120L, getString(StringResources.car_sub_cat_1_20));
			subCategoryNames.put(121L, getString(StringResources.car_sub_cat_1_21));
			subCategoryNames.put(122L, getString(StringResources.car_sub_cat_1_22));
			subCategoryNames.put(123L, getString(StringResources.car_sub_cat_1_23));
			subCategoryNames.put(124L, getString(StringResources.car_sub_cat_1_24));
			subCategoryNames.put(125L, getString(StringResources.car_sub_cat_1_25));
			subCategoryNames.put(126L, getString(StringResources.car_sub_cat_1_26));
			subCategoryNames.put(127L, getString(StringResources.car_sub_cat_1_27));
			subCategoryNames.put(128L, getString(StringResources.car_sub_cat_1_28));
			subCategoryNames.put(129L, getString(StringResources.car_sub_cat_1_29));
			subCategoryNames.put(130L, getString(StringResources.car_sub_cat_1_30));
			subCategoryNames.put(131L, getString(StringResources.car_sub_cat_1_31));
			subCategoryNames.put(132L, getString(StringResources.car_sub_cat_1_32));
			subCategoryNames.put(133L, getString(StringResources.car_sub_cat_1_33));
			subCategoryNames.put(134L, getString(StringResources.car_sub_cat_1_34));
			subCategoryNames.put(135L, getString(StringResources.car_sub_cat_1_35));
			subCategoryNames.put(136L, getString(StringResources.car_sub_cat_1_36));
			subCategoryNames.put(137L, getString(StringResources.car_sub_cat_1_37));
			subCategoryNames.put(138L, getString(StringResources.car_sub_cat_1_38));
			subCategoryNames.put(139L, getString(StringResources.car_sub_cat_1_39));
			subCategoryNames.put(140L, getString(StringResources.car_sub_cat_1_40));
			subCategoryNames.put(141L, getString(StringResources.car_sub_cat_1_41));

			// Main id 12 owns 25 sub ids, 200 to 224.
			mainCategoryNames.put(12L, getString(StringResources.car_main_cat_2));
			subCategoryIds.put(12L, new ArrayList<>(Arrays.asList(200L, 201L, 202L,
					203L, 204L, 205L, 206L, 207L,
					208L, 209L, 210L, 211L, 212L,
					213L, 214L, 215L, 216L, 217L,
					218L, 219L, 220L, 221L, 222L,
					223L, 224L)));

			// The same pattern applies here: 200 + 24 = 224 takes car_sub_cat_2_24, the last id in
			// this block.
			subCategoryNames.put(200L, getString(StringResources.car_sub_cat_2_0));
			subCategoryNames.put(201L, getString(StringResources.car_sub_cat_2_1));
			subCategoryNames.put(202L, getString(StringResources.car_sub_cat_2_2));
			subCategoryNames.put(203L, getString(StringResources.car_sub_cat_2_3));
			subCategoryNames.put(204L, getString(StringResources.car_sub_cat_2_4));
			subCategoryNames.put(205L, getString(StringResources.car_sub_cat_2_5));
			subCategoryNames.put(206L, getString(StringResources.car_sub_cat_2_6));
			subCategoryNames.put(207L, getString(StringResources.car_sub_cat_2_7));
			subCategoryNames.put(208L, getString(StringResources.car_sub_cat_2_8));
			subCategoryNames.put(209L, getString(StringResources.car_sub_cat_2_9));
			subCategoryNames.put(210L, getString(StringResources.car_sub_cat_2_10));
			subCategoryNames.put(211L, getString(StringResources.car_sub_cat_2_11));
			subCategoryNames.put(212L, getString(StringResources.car_sub_cat_2_12));
			subCategoryNames.put(213L, getString(StringResources.car_sub_cat_2_13));
			subCategoryNames.put(214L, getString(StringResources.car_sub_cat_2_14));
			subCategoryNames.put(215L, getString(StringResources.car_sub_cat_2_15));
			subCategoryNames.put(216L, getString(StringResources.car_sub_cat_2_16));
			subCategoryNames.put(217L, getString(StringResources.car_sub_cat_2_17));
			subCategoryNames.put(218L, getString(StringResources.car_sub_cat_2_18));
			subCategoryNames.put(219L, getString(StringResources.car_sub_cat_2_19));
			subCategoryNames.put(220L, getString(StringResources.car_sub_cat_2_20));
			subCategoryNames.put(221L, getString(StringResources.car_sub_cat_2_21));
			subCategoryNames.put(222L, getString(StringResources.car_sub_cat_2_22));
			subCategoryNames.put(223L, getString(StringResources.car_sub_cat_2_23));
			subCategoryNames.put(224L, getString(StringResources.car_sub_cat_2_24));

			// Main id 13 owns 47 sub ids, 300 to 346, the largest of the three blocks.
			mainCategoryNames.put(13L, getString(StringResources.car_main_cat_3));
			subCategoryIds.put(13L, new ArrayList<>(Arrays.asList(300L, 301L, 302L,
					303L, 304L, 305L, 306L, 307L,
					308L, 309L, 310L, 311L, 312L,
					313L, 314L, 315L, 316L, 317L,
					318L, 319L, 320L, 321L, 322L,
					323L, 324L, 325L, 326L, 327L,
					328L, 329L, 330L, 331L, 332L,
					333L, 334L, 335L, 336L, 337L,
					338L, 339L, 340L, 341L, 342L,
					343L, 344L, 345L, 346L)));

			// For example, 300 + 46 = 346 takes car_sub_cat_3_46, the last name put in the
			// category catalogue.
			subCategoryNames.put(300L, getString(StringResources.car_sub_cat_3_0));
			subCategoryNames.put(301L, getString(StringResources.car_sub_cat_3_1));
			subCategoryNames.put(302L, getString(StringResources.car_sub_cat_3_2));
			subCategoryNames.put(303L, getString(StringResources.car_sub_cat_3_3));
			subCategoryNames.put(304L, getString(StringResources.car_sub_cat_3_4));
			subCategoryNames.put(305L, getString(StringResources.car_sub_cat_3_5));
			subCategoryNames.put(306L, getString(StringResources.car_sub_cat_3_6));
			subCategoryNames.put(307L, getString(StringResources.car_sub_cat_3_7));
			subCategoryNames.put(308L, getString(StringResources.car_sub_cat_3_8));
			subCategoryNames.put(309L, getString(StringResources.car_sub_cat_3_9));
			subCategoryNames.put(310L, getString(StringResources.car_sub_cat_3_10));
			subCategoryNames.put(311L, getString(StringResources.car_sub_cat_3_11));
			subCategoryNames.put(312L, getString(StringResources.car_sub_cat_3_12));
			subCategoryNames.put(313L, getString(StringResources.car_sub_cat_3_13));
			subCategoryNames.put(314L, getString(StringResources.car_sub_cat_3_14));
			subCategoryNames.put(315L, getString(StringResources.car_sub_cat_3_15));
			subCategoryNames.put(316L, getString(StringResources.car_sub_cat_3_16));
			subCategoryNames.put(317L, getString(StringResources.car_sub_cat_3_17));
			subCategoryNames.put(318L, getString(StringResources.car_sub_cat_3_18));
			subCategoryNames.put(319L, getString(StringResources.car_sub_cat_3_19));
			subCategoryNames.put(320L, getString(StringResources.car_sub_cat_3_20));
			subCategoryNames.put(321L, getString(StringResources.car_sub_cat_3_21));
			subCategoryNames.put(322L, getString(StringResources.car_sub_cat_3_22));
			subCategoryNames.put(323L, getString(StringResources.car_sub_cat_3_23));
			subCategoryNames.put(324L, getString(StringResources.car_sub_cat_3_24));
			subCategoryNames.put(325L, getString(StringResources.car_sub_cat_3_25));
			subCategoryNames.put(326L, getString(StringResources.car_sub_cat_3_26));
			subCategoryNames.put(327L, getString(StringResources.car_sub_cat_3_27));
			subCategoryNames.put(328L, getString(StringResources.car_sub_cat_3_28));
			subCategoryNames.put(329L, getString(StringResources.car_sub_cat_3_29));
			subCategoryNames.put(330L, getString(StringResources.car_sub_cat_3_30));
			subCategoryNames.put(331L, getString(StringResources.car_sub_cat_3_31));
			subCategoryNames.put(332L, getString(StringResources.car_sub_cat_3_32));
			subCategoryNames.put(333L, getString(StringResources.car_sub_cat_3_33));
			subCategoryNames.put(334L, getString(StringResources.car_sub_cat_3_34));
			subCategoryNames.put(335L, getString(StringResources.car_sub_cat_3_35));
			subCategoryNames.put(336L, getString(StringResources.car_sub_cat_3_36));
			subCategoryNames.put(337L, getString(StringResources.car_sub_cat_3_37));
			subCategoryNames.put(338L, getString(StringResources.car_sub_cat_3_38));
			subCategoryNames.put(339L, getString(StringResources.car_sub_cat_3_39));
			subCategoryNames.put(340L, getString(StringResources.car_sub_cat_3_40));
			subCategoryNames.put(341L, getString(StringResources.car_sub_cat_3_41));
			subCategoryNames.put(342L, getString(StringResources.car_sub_cat_3_42));
			subCategoryNames.put(343L, getString(StringResources.car_sub_cat_3_43));
			subCategoryNames.put(344L, getString(StringResources.car_sub_cat_3_44));
			subCategoryNames.put(345L, getString(StringResources.car_sub_cat_3_45));
			subCategoryNames.put(346L, getString(StringResources.car_sub_cat_3_46));
		}
		// These three maps are filled for every brand, after the optional category block. Their
		// keys start at 0, unlike the category ids.
		feMethodNames.put(0L, getString(StringResources.car_fe_method_0));
		feMethodNames.put(1L, getString(StringResources.car_fe_method_1));
		feMethodNames.put(2L, getString(StringResources.car_fe_method_2));
		feMethodNames.put(3L, getString(StringResources.car_fe_method_3));
		feMethodNames.put(4L, getString(StringResources.car_fe_method_4));
		feMethodNames.put(5L, getString(StringResources.car_fe_method_5));

		// The engine type codes are 0, 1 and 2, each with its own string.
		engineTypeNames.put(0L, getString(StringResources.car_engine_type_0));
		engineTypeNames.put(1L, getString(StringResources.car_engine_type_1));
		engineTypeNames.put(2L, getString(StringResources.car_engine_type_2));

		// The fuel type codes run from 0 to 9 with no gap, so a code above 9 or below 0 gets null
		// from get.
		fuelTypeNames.put(0L, getString(StringResources.car_fuel_type_0));
		fuelTypeNames.put(1L, getString(StringResources.car_fuel_type_1));
		fuelTypeNames.put(2L, getString(StringResources.car_fuel_type_2));
		fuelTypeNames.put(3L, getString(StringResources.car_fuel_type_3));
		fuelTypeNames.put(4L, getString(StringResources.car_fuel_type_4));
		fuelTypeNames.put(5L, getString(StringResources.car_fuel_type_5));
		fuelTypeNames.put(6L, getString(StringResources.car_fuel_type_6));
		fuelTypeNames.put(7L, getString(StringResources.car_fuel_type_7));
		fuelTypeNames.put(8L, getString(StringResources.car_fuel_type_8));
		fuelTypeNames.put(9L, getString(StringResources.car_fuel_type_9));
	}

	/**
	 * Forwards to CarManager.getString, so every table above gets its text the same way. Because
	 * it is called during static initialisation, an exception thrown here makes CarCatalog fail
	 * with ExceptionInInitializerError, and later uses of the class then get NoClassDefFoundError.
	 */
	private static String getString(final int stringId) {
		return CarManager.getString(stringId);
	}

}
