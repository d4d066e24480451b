package com.obvivex.active.activity.activity;

/**
 * 注册第二步 as the login screen names it: the phone and password step of registering.
 */
public class RegisterStep extends RegisterSecondStepActivity {
}
