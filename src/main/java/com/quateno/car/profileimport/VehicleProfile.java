/*
 * Mutable holder for one imported profile whose public fields ProfileImporter fills from a file.
 * The constructor sets neutral defaults that remain for any key the file lacks.
 */
package com.quateno.car.profileimport;

public final class VehicleProfile {
    public String fileName;
    public String engineType;
    public String customInit;
    public String adapter;
    public String adapterName;
    public String name;
    public int preferredProtocol;
    public int maxRpm;
    public int fuelType;
    public float weight;
    public float tankCapacity;
    public float mpgAdjust;
    public float boostAdjust;
    public float displacement;
    public float volumetricEfficiency;


    public VehicleProfile() {
        resetDefaults();
    }

    private void resetDefaults() {
        fileName = "";
        engineType = "";
        customInit = "";
        adapter = "";
        adapterName = "";
        name = "";
        preferredProtocol = 0;
        maxRpm = 0;
        fuelType =  0;
        weight = 0;
        tankCapacity = 0.0f;
        // 1.0 leaves mileage unscaled, and the volumetric efficiency default of 85 lies inside the
        // 40 to 200 range that normalizeProfile keeps.
        mpgAdjust = 1.0f;
        boostAdjust = 0.0f;
        displacement = 0.0f;
        volumetricEfficiency = 85;
    }

    /**
     * Compares only engineType, name, maxRpm, fuelType, weight, boostAdjust, displacement and
     * volumetricEfficiency. It ignores fileName, the adapter fields, customInit,
     * preferredProtocol, tankCapacity and mpgAdjust, and stops at the first field that differs.
     */
    @Override
    public boolean equals(Object another) {
        VehicleProfile other = (VehicleProfile) another;
        boolean same = engineType.equals(other.engineType);
        same = same ? name.equals(other.name) : same;
        same = same ? maxRpm == other.maxRpm : false;
        same = same ? fuelType == other.fuelType : false;
        same = same ? weight == other.weight : false;
        same = same ? boostAdjust == other.boostAdjust : false;
        same = same ? displacement == other.displacement : false;
        same = same ? volumetricEfficiency == other.volumetricEfficiency : false;
        return same;
    }
}
