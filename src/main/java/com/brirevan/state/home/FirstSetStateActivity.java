package com.brirevan.state.home;

/**
 * The state picker opened the first time: the same screen as SetStateActivity.
 */
public class FirstSetStateActivity extends SetStateActivity {
}
