/*
 * Holds one app-wide service level, starting at SERVICE_L1, behind a lazily created singleton.
 */
package com.bririlin.dietplan;

public class ServiceLevel {

    public static final int SERVICE_L1 = 1;
    public static final int SERVICE_L2 = 2;

    private static ServiceLevel instance;
    /**
     * Static, so every instance shares it; setServiceLevel accepts any int, not only the two
     * constants.
     */
    private static int mServiceLevel = SERVICE_L1;

    public static ServiceLevel getInstance()
    {
        if(instance==null)
        {
            instance = new ServiceLevel();
        }
        return instance;
    }

    public int getServiceLevel(){ return mServiceLevel; }
    public void setServiceLevel(int level){ mServiceLevel = level; }

}
