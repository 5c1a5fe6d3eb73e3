package model.extra;

/** Reply of ApiService.viewFeed and reportFeed; no field of it is read, so its keys are ignored. */
public class MsgPojoIsabellaAubree {
}
