package com.norvitec.wisdomlock.component.activity.friend;

/**
 * Choosing the people to message in the class circle ("type" "1" = several): the friend chooser
 * under the name the class circle starts; it answers with a FriendListBean in "bean".
 */
public class FriendChartChooseActivity extends FriendChooseActivity {
}
