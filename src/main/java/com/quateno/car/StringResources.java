/*
 * Maps car table texts to string resource ids. The category fields are all constant zero, while
 * the engine type, fuel-economy method and fuel type fields are filled from R.string in the static
 * block when the class is first used, each group numbered from 0.
 */
package com.quateno.car;

/**
 * The texts of the car tables (CarCatalog). The fuel-economy methods, engine types and fuel types
 * are this app's strings, the same table CacheTags reads. The other brand's category tables
 * (variants 21-24) are not part of this app: their ids are 0 and name no text.
 */
public final class StringResources {
    /**
     * 117 fields: main categories 1 to 3, then sub-categories 0 to 41 under category 1, 0 to 24
     * under 2 and 0 to 46 under 3. All share the value 0, so comparing an id against them cannot
     * tell which one matched, and passing one to Resources.getString throws
     * Resources.NotFoundException, since 0 is never a valid resource id; callers must check for 0
     * before looking a text up. As constant expressions they can be case labels, but two of them
     * in one switch are duplicate labels and do not compile.
     */
    public static final int car_main_cat_1 = 0, car_main_cat_2 = 0, car_main_cat_3 = 0,
            car_sub_cat_1_0 = 0, car_sub_cat_1_1 = 0, car_sub_cat_1_2 = 0, car_sub_cat_1_3 = 0,
            car_sub_cat_1_4 = 0, car_sub_cat_1_5 = 0, car_sub_cat_1_6 = 0, car_sub_cat_1_7 = 0,
            car_sub_cat_1_8 = 0, car_sub_cat_1_9 = 0, car_sub_cat_1_10 = 0, car_sub_cat_1_11 = 0,
            car_sub_cat_1_12 = 0, car_sub_cat_1_13 = 0, car_sub_cat_1_14 = 0, car_sub_cat_1_15 = 0,
            car_sub_cat_1_16 = 0, car_sub_cat_1_17 = 0, car_sub_cat_1_18 = 0, car_sub_cat_1_19 = 0,
            car_sub_cat_1_20 = 0, car_sub_cat_1_21 = 0, car_sub_cat_1_22 = 0, car_sub_cat_1_23 = 0,
            car_sub_cat_1_24 = 0, car_sub_cat_1_25 = 0, car_sub_cat_1_26 = 0, car_sub_cat_1_27 = 0,
            car_sub_cat_1_28 = 0, car_sub_cat_1_29 = 0, car_sub_cat_1_30 = 0, car_sub_cat_1_31 = 0,
            car_sub_cat_1_32 = 0, car_sub_cat_1_33 = 0, car_sub_cat_1_34 = 0, car_sub_cat_1_35 = 0,
            car_sub_cat_1_36 = 0, car_sub_cat_1_37 = 0, car_sub_cat_1_38 = 0, car_sub_cat_1_39 = 0,
            car_sub_cat_1_40 = 0, car_sub_cat_1_41 = 0, car_sub_cat_2_0 = 0, car_sub_cat_2_1 = 0,
            car_sub_cat_2_2 = 0, car_sub_cat_2_3 = 0, car_sub_cat_2_4 = 0, car_sub_cat_2_5 = 0,
            car_sub_cat_2_6 = 0, car_sub_cat_2_7 = 0, car_sub_cat_2_8 = 0, car_sub_cat_2_9 = 0,
            car_sub_cat_2_10 = 0, car_sub_cat_2_11 = 0, car_sub_cat_2_12 = 0, car_sub_cat_2_13 = 0,
            car_sub_cat_2_14 = 0, car_sub_cat_2_15 = 0, car_sub_cat_2_16 = 0, car_sub_cat_2_17 = 0,
            car_sub_cat_2_18 = 0, car_sub_cat_2_19 = 0, car_sub_cat_2_20 = 0, car_sub_cat_2_21 = 0,
            car_sub_cat_2_22 = 0, car_sub_cat_2_23 = 0, car_sub_cat_2_24 = 0, car_sub_cat_3_0 = 0,
            car_sub_cat_3_1 = 0, car_sub_cat_3_2 = 0, car_sub_cat_3_3 = 0, car_sub_cat_3_4 = 0,
            car_sub_cat_3_5 = 0, car_sub_cat_3_6 = 0, car_sub_cat_3_7 = 0, car_sub_cat_3_8 = 0,
            car_sub_cat_3_9 = 0, car_sub_cat_3_10 = 0, car_sub_cat_3_11 = 0, car_sub_cat_3_12 = 0,
            car_sub_cat_3_13 = 0, car_sub_cat_3_14 = 0, car_sub_cat_3_15 = 0, car_sub_cat_3_16 = 0,
            car_sub_cat_3_17 = 0, car_sub_cat_3_18 = 0, car_sub_cat_3_19 = 0, car_sub_cat_3_20 = 0,
            car_sub_cat_3_21 = 0, car_sub_cat_3_22 = 0, car_sub_cat_3_23 = 0, car_sub_cat_3_24 = 0,
            car_sub_cat_3_25 = 0, car_sub_cat_3_26 = 0, car_sub_cat_3_27 = 0, car_sub_cat_3_28 = 0,
            car_sub_cat_3_29 = 0, car_sub_cat_3_30 = 0, car_sub_cat_3_31 = 0, car_sub_cat_3_32 = 0,
            car_sub_cat_3_33 = 0, car_sub_cat_3_34 = 0, car_sub_cat_3_35 = 0, car_sub_cat_3_36 = 0,
            car_sub_cat_3_37 = 0, car_sub_cat_3_38 = 0, car_sub_cat_3_39 = 0, car_sub_cat_3_40 = 0,
            car_sub_cat_3_41 = 0, car_sub_cat_3_42 = 0, car_sub_cat_3_43 = 0, car_sub_cat_3_44 = 0,
            car_sub_cat_3_45 = 0, car_sub_cat_3_46 = 0;

    /**
     * Three engine types, 0 to 2. Unlike the fields above these are set in the static block, so
     * they are not constant expressions and cannot be case labels.
     */
    public static final int car_engine_type_0;
    public static final int car_engine_type_1;
    public static final int car_engine_type_2;
    /**
     * Six fuel-economy methods, 0 to 5; code that builds a name from a number must stay within
     * that range, as there is no field for 6.
     */
    public static final int car_fe_method_0;
    public static final int car_fe_method_1;
    public static final int car_fe_method_2;
    public static final int car_fe_method_3;
    public static final int car_fe_method_4;
    public static final int car_fe_method_5;
    /**
     * Ten fuel types, 0 to 9.
     */
    public static final int car_fuel_type_0;
    public static final int car_fuel_type_1;
    public static final int car_fuel_type_2;
    public static final int car_fuel_type_3;
    public static final int car_fuel_type_4;
    public static final int car_fuel_type_5;
    public static final int car_fuel_type_6;
    public static final int car_fuel_type_7;
    public static final int car_fuel_type_8;
    public static final int car_fuel_type_9;

    static {
        // Each field takes the id of the R.string entry of the same name, so renaming a string
        // resource means renaming the matching R reference here too; the values follow whatever
        // ids the resource build assigns.
        car_engine_type_0 = R.string.car_engine_type_0;
        car_engine_type_1 = R.string.car_engine_type_1;
        car_engine_type_2 = R.string.car_engine_type_2;
        car_fe_method_0 = R.string.car_fe_method_0;
        car_fe_method_1 = R.string.car_fe_method_1;
        car_fe_method_2 = R.string.car_fe_method_2;
        car_fe_method_3 = R.string.car_fe_method_3;
        car_fe_method_4 = R.string.car_fe_method_4;
        car_fe_method_5 = R.string.car_fe_method_5;
        car_fuel_type_0 = R.string.car_fuel_type_0;
        car_fuel_type_1 = R.string.car_fuel_type_1;
        car_fuel_type_2 = R.string.car_fuel_type_2;
        car_fuel_type_3 = R.string.car_fuel_type_3;
        car_fuel_type_4 = R.string.car_fuel_type_4;
        car_fuel_type_5 = R.string.car_fuel_type_5;
        car_fuel_type_6 = R.string.car_fuel_type_6;
        car_fuel_type_7 = R.string.car_fuel_type_7;
        car_fuel_type_8 = R.string.car_fuel_type_8;
        car_fuel_type_9 = R.string.car_fuel_type_9;
    }
}
