package com.prisanor.FeiNuoAgent.model.base;

/**
 * Model factory: creates the model named by its fully qualified class name (see ModelToken).
 */
public class DataModel {

    public static BaseModel request(String token) {
        BaseModel model = null;
        try {
            // The named class needs a public no-argument constructor. Caught failures print a
            // trace and return null, while a class that is not a BaseModel throws
            // ClassCastException.
            model = (BaseModel) Class.forName(token).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return model;
    }
}
