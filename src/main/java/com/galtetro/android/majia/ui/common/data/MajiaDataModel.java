/*
 * Builds the fixed lists of PageItem entries behind the app's home, recommendation and category
 * info screens. Each entry pairs a mipmap image id, a title and description read from string
 * resources, and a relative HTML path made of a category folder and a topic number. Callers get
 * the shared object from GetInstance and then ask for a list by passing an enum value. Each list
 * method allocates a new ArrayList per call. The three page methods read their text through
 * getString, which goes through the application object, so the application must be running before
 * any of these lists is built.
 */
package com.galtetro.android.majia.ui.common.data;

import com.galtetro.android.R;
import com.galtetro.android.app.AppMain;
import com.galtetro.android.majia.ui.common.adapter.item.PageItem;
import com.galtetro.android.majia.ui.common.enums.HomePageEnum;
import com.galtetro.android.majia.ui.common.enums.HomeTab;
import com.galtetro.android.majia.ui.common.enums.InfoPageEnum;
import com.galtetro.android.majia.ui.common.enums.RecommandPageEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no instance fields, so a method's result depends only on its argument and the string
 * resources current at the moment of the call.
 */
public class MajiaDataModel {

    /**
     * Shared instance. It is null until the first GetInstance call creates it, and nothing shown
     * here ever resets it.
     */
    private static MajiaDataModel instance;

    /**
     * Creates the object on the first call and returns that same object on later calls. Because
     * the object has no fields, a caller can keep the reference or call this again each time with
     * the same effect.
     */
    public static MajiaDataModel GetInstance(){
        if( instance == null )
            instance = new MajiaDataModel();

        return instance;
    }

    /**
     * The caller's assignment target fixes the element type T, and nothing checks it at runtime.
     * The returned list is a fresh ArrayList that the caller owns and may change.
     */
    public <T> List<T> getDataItems(HomeTab homeTab){

        List<T> items = new ArrayList<>();

        if(homeTab == HomeTab.Regular){

        }

        return items;
    }

    /**
     * Looks up a string resource through the application object's base context, so the text
     * follows the device's locale and configuration at the time of the call. AppMain.getApp() must
     * already return the running application. An id that is not a string resource makes
     * Resources.getString throw Resources.NotFoundException instead of returning null.
     */
    public String getString(int stringId){

        return AppMain.getApp().getBaseContext().getResources().getString(stringId);
    }

    /**
     * Returns the home screen's featured list. Only HomePageEnum.Main adds entries; any other
     * value, null included, fails the comparison and gets an empty list.
     */
    public List<PageItem> getHomePageItems(HomePageEnum pageEnum){

        List<PageItem> items = new ArrayList<>();

        if( pageEnum == HomePageEnum.Main ){

            // Ten entries, one per category, in fixed display order. Their paths use the same
            // category/pageN/ form as getInfoPageItems, so each featured entry opens the same HTML
            // page as one info entry. For example, the tech entry uses tech_img3, tech_title_3 and
            // tech/page3/, which matches the third Technology entry there. A path changed here
            // should also be changed in the matching info entry.
            items.add(new PageItem(R.mipmap.cosmetic_img1, getString(R.string.cosmetic_title_1), getString(R.string.cosmetic_description_1), "cosmetic/page1/美容_1.html"));
            items.add(new PageItem(R.mipmap.educate_img3, getString(R.string.educate_title_3), getString(R.string.educate_description_3), "educate/page3/教育_3.html"));
            items.add(new PageItem(R.mipmap.healthy_img2, getString(R.string.healthy_title_2), getString(R.string.healthy_description_2), "healthy/page2/健康_2.html"));
            items.add(new PageItem(R.mipmap.home_img1, getString(R.string.home_title_1), getString(R.string.home_description_1), "home/page1/家居_1.html"));
            items.add(new PageItem(R.mipmap.tech_img3, getString(R.string.tech_title_3), getString(R.string.tech_description_3), "tech/page3/科技_3.html"));
            items.add(new PageItem(R.mipmap.cars_img1, getString(R.string.cars_title_1), getString(R.string.cars_description_1), "cars/page1/汽車_1.html"));
            items.add(new PageItem(R.mipmap.pets_img1, getString(R.string.pets_title_1), getString(R.string.pets_description_1), "pets/page1/寵物_1.html"));
            items.add(new PageItem(R.mipmap.business_img4, getString(R.string.business_title_4), getString(R.string.business_description_4), "business/page4/商業_4.html"));
            items.add(new PageItem(R.mipmap.food_img4, getString(R.string.food_title_4), getString(R.string.food_description_4), "food/page4/餐飲_4.html"));
            items.add(new PageItem(R.mipmap.entertainment_img4, getString(R.string.entertainment_title_4), getString(R.string.entertainment_description_4), "entertainment/page4/娛樂_4.html"));
        }

        // A new list comes back on every call, so one caller's changes to it never reach the list
        // the next caller gets.
        return items;
    }

    /**
     * Builds the shorter recommendation lists. Unlike getInfoPageItems, these paths have no pageN
     * folder level: the Beauty topic 1 entry points at cosmetic/…_1.html here but at
     * cosmetic/page1/…_1.html there, so the two methods name different files for the same topic.
     */
    public List<PageItem> getRecommandPageItems(RecommandPageEnum pageEnum){

        List<PageItem> items = new ArrayList<>();

        // The four checks are separate if statements rather than else-if. An enum argument equals
        // at most one constant, so at most one block runs. Any other value, including null, leaves
        // the list empty.
        if( pageEnum == RecommandPageEnum.Beauty ){

            // Nine entries with topic numbers 1, 2, 3, 5, 6, 7, 8, 9 and 10; topic 4 is not
            // listed. Within each entry the title, description and path share one number, so
            // cosmetic_title_5 goes with cosmetic/…_5.html.
            items.add(new PageItem(R.mipmap.cosmetic_img1, getString(R.string.cosmetic_title_1), getString(R.string.cosmetic_description_1), "cosmetic/美容_1.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img2, getString(R.string.cosmetic_title_2), getString(R.string.cosmetic_description_2), "cosmetic/美容_2.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img3, getString(R.string.cosmetic_title_3), getString(R.string.cosmetic_description_3), "cosmetic/美容_3.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img5, getString(R.string.cosmetic_title_5), getString(R.string.cosmetic_description_5), "cosmetic/美容_5.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img6, getString(R.string.cosmetic_title_6), getString(R.string.cosmetic_description_6), "cosmetic/美容_6.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img7, getString(R.string.cosmetic_title_7), getString(R.string.cosmetic_description_7), "cosmetic/美容_7.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img8, getString(R.string.cosmetic_title_8), getString(R.string.cosmetic_description_8), "cosmetic/美容_8.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img9, getString(R.string.cosmetic_title_9), getString(R.string.cosmetic_description_9), "cosmetic/美容_9.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img9, getString(R.string.cosmetic_title_10), getString(R.string.cosmetic_description_10), "cosmetic/美容_10.html"));
        }

        // Two entries, topics 3 and 8. Each uses the image, title, description and path for its
        // own number.
        if(pageEnum == RecommandPageEnum.Education){
            items.add(new PageItem(R.mipmap.educate_img3, getString(R.string.educate_title_3), getString(R.string.educate_description_3), "educate/教育_3.html"));
            items.add(new PageItem(R.mipmap.educate_img8, getString(R.string.educate_title_8), getString(R.string.educate_description_8), "educate/教育_8.html"));
        }

        // A single entry, topic 2, with the same image and text as the health entry on the home
        // list.
        if(pageEnum == RecommandPageEnum.Health){
            items.add(new PageItem(R.mipmap.healthy_img2, getString(R.string.healthy_title_2), getString(R.string.healthy_description_2), "healthy/健康_2.html"));
        }

        // Seven entries covering topics 1 to 8 except 6. Each image number matches its topic
        // number.
        if(pageEnum == RecommandPageEnum.Home){
            items.add(new PageItem(R.mipmap.home_img1, getString(R.string.home_title_1), getString(R.string.home_description_1), "home/家居_1.html"));
            items.add(new PageItem(R.mipmap.home_img2, getString(R.string.home_title_2), getString(R.string.home_description_2), "home/家居_2.html"));
            items.add(new PageItem(R.mipmap.home_img3, getString(R.string.home_title_3), getString(R.string.home_description_3), "home/家居_3.html"));
            items.add(new PageItem(R.mipmap.home_img4, getString(R.string.home_title_4), getString(R.string.home_description_4), "home/家居_4.html"));
            items.add(new PageItem(R.mipmap.home_img5, getString(R.string.home_title_5), getString(R.string.home_description_5), "home/家居_5.html"));
            items.add(new PageItem(R.mipmap.home_img7, getString(R.string.home_title_7), getString(R.string.home_description_7), "home/家居_7.html"));
            items.add(new PageItem(R.mipmap.home_img8, getString(R.string.home_title_8), getString(R.string.home_description_8), "home/家居_8.html"));
        }

        // Returns the list filled by the one block that matched, or the empty list if none did.
        return items;

    }

    /**
     * Builds the full per-category article list for the info pages. The entry at position n
     * (counting from 1) always uses title_n, description_n and pageN/…_n.html, but image ids are
     * often shared within a category. Counts differ by category: ten each for Beauty, Education,
     * Pet, Technology, Car and Business, nine for Health, and eight each for Home, Food and
     * Entertainment.
     */
    public List<PageItem> getInfoPageItems(InfoPageEnum pageEnum){

        List<PageItem> items = new ArrayList<>();

        // Each category check is its own if statement, but only the block for the matching enum
        // constant adds items. An unmatched value or null gives an empty list. The order of the
        // add calls is the display order, so the item at index 3 of the Beauty list is
        // cosmetic_title_4 with the path cosmetic/page4/…_4.html.
        if( pageEnum == InfoPageEnum.Beauty ){

            items.add(new PageItem(R.mipmap.cosmetic_img1, getString(R.string.cosmetic_title_1), getString(R.string.cosmetic_description_1), "cosmetic/page1/美容_1.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img2, getString(R.string.cosmetic_title_2), getString(R.string.cosmetic_description_2), "cosmetic/page2/美容_2.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img3, getString(R.string.cosmetic_title_3), getString(R.string.cosmetic_description_3), "cosmetic/page3/美容_3.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img3, getString(R.string.cosmetic_title_4), getString(R.string.cosmetic_description_4), "cosmetic/page4/美容_4.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img5, getString(R.string.cosmetic_title_5), getString(R.string.cosmetic_description_5), "cosmetic/page5/美容_5.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img6, getString(R.string.cosmetic_title_6), getString(R.string.cosmetic_description_6), "cosmetic/page6/美容_6.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img7, getString(R.string.cosmetic_title_7), getString(R.string.cosmetic_description_7), "cosmetic/page7/美容_7.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img8, getString(R.string.cosmetic_title_8), getString(R.string.cosmetic_description_8), "cosmetic/page8/美容_8.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img9, getString(R.string.cosmetic_title_9), getString(R.string.cosmetic_description_9), "cosmetic/page9/美容_9.html"));
            items.add(new PageItem(R.mipmap.cosmetic_img9, getString(R.string.cosmetic_title_10), getString(R.string.cosmetic_description_10), "cosmetic/page10/美容_10.html"));
        }

        // Ten entries. Every one except the eighth uses educate_img3, and the eighth uses
        // educate_img8, the same pairing the recommendation list uses for topic 8.
        if( pageEnum == InfoPageEnum.Education ){
            items.add(new PageItem(R.mipmap.educate_img3, getString(R.string.educate_title_1), getString(R.string.educate_description_1), "educate/page1/教育_1.html"));
            items.add(new PageItem(R.mipmap.educate_img3, getString(R.string.educate_title_2), getString(R.string.educate_description_2), "educate/page2/教育_2.html"));
            items.add(new PageItem(R.mipmap.educate_img3, getString(R.string.educate_title_3), getString(R.string.educate_description_3), "educate/page3/教育_3.html"));
            items.add(new PageItem(R.mipmap.educate_img3, getString(R.string.educate_title_4), getString(R.string.educate_description_4), "educate/page4/教育_4.html"));
            items.add(new PageItem(R.mipmap.educate_img3, getString(R.string.educate_title_5), getString(R.string.educate_description_5), "educate/page5/教育_5.html"));
            items.add(new PageItem(R.mipmap.educate_img3, getString(R.string.educate_title_6), getString(R.string.educate_description_6), "educate/page6/教育_6.html"));
            items.add(new PageItem(R.mipmap.educate_img3, getString(R.string.educate_title_7), getString(R.string.educate_description_7), "educate/page7/教育_7.html"));
            items.add(new PageItem(R.mipmap.educate_img8, getString(R.string.educate_title_8), getString(R.string.educate_description_8), "educate/page8/教育_8.html"));
            items.add(new PageItem(R.mipmap.educate_img3, getString(R.string.educate_title_9), getString(R.string.educate_description_9), "educate/page9/教育_9.html"));
            items.add(new PageItem(R.mipmap.educate_img3, getString(R.string.educate_title_10), getString(R.string.educate_description_10), "educate/page10/教育_10.html"));
        }

        // Nine entries, all using healthy_img2, so only the title, description and path tell them
        // apart.
        if( pageEnum == InfoPageEnum.Health ){
            items.add(new PageItem(R.mipmap.healthy_img2, getString(R.string.healthy_title_1), getString(R.string.healthy_description_1), "healthy/page1/健康_1.html"));
            items.add(new PageItem(R.mipmap.healthy_img2, getString(R.string.healthy_title_2), getString(R.string.healthy_description_2), "healthy/page2/健康_2.html"));
            items.add(new PageItem(R.mipmap.healthy_img2, getString(R.string.healthy_title_3), getString(R.string.healthy_description_3), "healthy/page3/健康_3.html"));
            items.add(new PageItem(R.mipmap.healthy_img2, getString(R.string.healthy_title_4), getString(R.string.healthy_description_4), "healthy/page4/健康_4.html"));
            items.add(new PageItem(R.mipmap.healthy_img2, getString(R.string.healthy_title_5), getString(R.string.healthy_description_5), "healthy/page5/健康_5.html"));
            items.add(new PageItem(R.mipmap.healthy_img2, getString(R.string.healthy_title_6), getString(R.string.healthy_description_6), "healthy/page6/健康_6.html"));
            items.add(new PageItem(R.mipmap.healthy_img2, getString(R.string.healthy_title_7), getString(R.string.healthy_description_7), "healthy/page7/健康_7.html"));
            items.add(new PageItem(R.mipmap.healthy_img2, getString(R.string.healthy_title_8), getString(R.string.healthy_description_8), "healthy/page8/健康_8.html"));
            items.add(new PageItem(R.mipmap.healthy_img2, getString(R.string.healthy_title_9), getString(R.string.healthy_description_9), "healthy/page9/健康_9.html"));
        }

        // Eight entries. Topics 5 and 6 both use home_img5, and every other topic uses the image
        // with its own number.
        if(pageEnum == InfoPageEnum.Home){
            items.add(new PageItem(R.mipmap.home_img1, getString(R.string.home_title_1), getString(R.string.home_description_1), "home/page1/家居_1.html"));
            items.add(new PageItem(R.mipmap.home_img2, getString(R.string.home_title_2), getString(R.string.home_description_2), "home/page2/家居_2.html"));
            items.add(new PageItem(R.mipmap.home_img3, getString(R.string.home_title_3), getString(R.string.home_description_3), "home/page3/家居_3.html"));
            items.add(new PageItem(R.mipmap.home_img4, getString(R.string.home_title_4), getString(R.string.home_description_4), "home/page4/家居_4.html"));
            items.add(new PageItem(R.mipmap.home_img5, getString(R.string.home_title_5), getString(R.string.home_description_5), "home/page5/家居_5.html"));
            items.add(new PageItem(R.mipmap.home_img5, getString(R.string.home_title_6), getString(R.string.home_description_6), "home/page6/家居_6.html"));
            items.add(new PageItem(R.mipmap.home_img7, getString(R.string.home_title_7), getString(R.string.home_description_7), "home/page7/家居_7.html"));
            items.add(new PageItem(R.mipmap.home_img8, getString(R.string.home_title_8), getString(R.string.home_description_8), "home/page8/家居_8.html"));
        }

        // Ten entries. This is the only category in this method where every entry's image number
        // equals its topic number, from pets_img1 through pets_img10.
        if(pageEnum == InfoPageEnum.Pet){
            items.add(new PageItem(R.mipmap.pets_img1, getString(R.string.pets_title_1), getString(R.string.pets_description_1), "pets/page1/寵物_1.html"));
            items.add(new PageItem(R.mipmap.pets_img2, getString(R.string.pets_title_2), getString(R.string.pets_description_2), "pets/page2/寵物_2.html"));
            items.add(new PageItem(R.mipmap.pets_img3, getString(R.string.pets_title_3), getString(R.string.pets_description_3), "pets/page3/寵物_3.html"));
            items.add(new PageItem(R.mipmap.pets_img4, getString(R.string.pets_title_4), getString(R.string.pets_description_4), "pets/page4/寵物_4.html"));
            items.add(new PageItem(R.mipmap.pets_img5, getString(R.string.pets_title_5), getString(R.string.pets_description_5), "pets/page5/寵物_5.html"));
            items.add(new PageItem(R.mipmap.pets_img6, getString(R.string.pets_title_6), getString(R.string.pets_description_6), "pets/page6/寵物_6.html"));
            items.add(new PageItem(R.mipmap.pets_img7, getString(R.string.pets_title_7), getString(R.string.pets_description_7), "pets/page7/寵物_7.html"));
            items.add(new PageItem(R.mipmap.pets_img8, getString(R.string.pets_title_8), getString(R.string.pets_description_8), "pets/page8/寵物_8.html"));
            items.add(new PageItem(R.mipmap.pets_img9, getString(R.string.pets_title_9), getString(R.string.pets_description_9), "pets/page9/寵物_9.html"));
            items.add(new PageItem(R.mipmap.pets_img10, getString(R.string.pets_title_10), getString(R.string.pets_description_10), "pets/page10/寵物_10.html"));
        }

        // Ten entries whose images run tech_img3, 4, 3, 4, 8, 9, 10, 8, 9, 10 while the topic
        // numbers still count up from 1 by position.
        if(pageEnum == InfoPageEnum.Technology){
            items.add(new PageItem(R.mipmap.tech_img3, getString(R.string.tech_title_1), getString(R.string.tech_description_1), "tech/page1/科技_1.html"));
            items.add(new PageItem(R.mipmap.tech_img4, getString(R.string.tech_title_2), getString(R.string.tech_description_2), "tech/page2/科技_2.html"));
            items.add(new PageItem(R.mipmap.tech_img3, getString(R.string.tech_title_3), getString(R.string.tech_description_3), "tech/page3/科技_3.html"));
            items.add(new PageItem(R.mipmap.tech_img4, getString(R.string.tech_title_4), getString(R.string.tech_description_4), "tech/page4/科技_4.html"));
            items.add(new PageItem(R.mipmap.tech_img8, getString(R.string.tech_title_5), getString(R.string.tech_description_5), "tech/page5/科技_5.html"));
            items.add(new PageItem(R.mipmap.tech_img9, getString(R.string.tech_title_6), getString(R.string.tech_description_6), "tech/page6/科技_6.html"));
            items.add(new PageItem(R.mipmap.tech_img10, getString(R.string.tech_title_7), getString(R.string.tech_description_7), "tech/page7/科技_7.html"));
            items.add(new PageItem(R.mipmap.tech_img8, getString(R.string.tech_title_8), getString(R.string.tech_description_8), "tech/page8/科技_8.html"));
            items.add(new PageItem(R.mipmap.tech_img9, getString(R.string.tech_title_9), getString(R.string.tech_description_9), "tech/page9/科技_9.html"));
            items.add(new PageItem(R.mipmap.tech_img10, getString(R.string.tech_title_10), getString(R.string.tech_description_10), "tech/page10/科技_10.html"));
        }

        // Ten entries in which some neighbouring topics share an image: 1 and 2 use cars_img1, 3
        // and 4 use cars_img4, and 7 and 8 use cars_img7. The rest use their own number.
        if(pageEnum == InfoPageEnum.Car){
            items.add(new PageItem(R.mipmap.cars_img1, getString(R.string.cars_title_1), getString(R.string.cars_description_1), "cars/page1/汽車_1.html"));
            items.add(new PageItem(R.mipmap.cars_img1, getString(R.string.cars_title_2), getString(R.string.cars_description_2), "cars/page2/汽車_2.html"));
            items.add(new PageItem(R.mipmap.cars_img4, getString(R.string.cars_title_3), getString(R.string.cars_description_3), "cars/page3/汽車_3.html"));
            items.add(new PageItem(R.mipmap.cars_img4, getString(R.string.cars_title_4), getString(R.string.cars_description_4), "cars/page4/汽車_4.html"));
            items.add(new PageItem(R.mipmap.cars_img5, getString(R.string.cars_title_5), getString(R.string.cars_description_5), "cars/page5/汽車_5.html"));
            items.add(new PageItem(R.mipmap.cars_img6, getString(R.string.cars_title_6), getString(R.string.cars_description_6), "cars/page6/汽車_6.html"));
            items.add(new PageItem(R.mipmap.cars_img7, getString(R.string.cars_title_7), getString(R.string.cars_description_7), "cars/page7/汽車_7.html"));
            items.add(new PageItem(R.mipmap.cars_img7, getString(R.string.cars_title_8), getString(R.string.cars_description_8), "cars/page8/汽車_8.html"));
            items.add(new PageItem(R.mipmap.cars_img9, getString(R.string.cars_title_9), getString(R.string.cars_description_9), "cars/page9/汽車_9.html"));
            items.add(new PageItem(R.mipmap.cars_img10, getString(R.string.cars_title_10), getString(R.string.cars_description_10), "cars/page10/汽車_10.html"));
        }

        // Ten entries whose images follow the sequence business_img4, 8, 9, 4, 8, 9, 10, 8, 9, 10.
        // The title, description and path numbers still match each entry's position.
        if(pageEnum == InfoPageEnum.Business){
            items.add(new PageItem(R.mipmap.business_img4, getString(R.string.business_title_1), getString(R.string.business_description_1), "business/page1/商業_1.html"));
            items.add(new PageItem(R.mipmap.business_img8, getString(R.string.business_title_2), getString(R.string.business_description_2), "business/page2/商業_2.html"));
            items.add(new PageItem(R.mipmap.business_img9, getString(R.string.business_title_3), getString(R.string.business_description_3), "business/page3/商業_3.html"));
            items.add(new PageItem(R.mipmap.business_img4, getString(R.string.business_title_4), getString(R.string.business_description_4), "business/page4/商業_4.html"));
            items.add(new PageItem(R.mipmap.business_img8, getString(R.string.business_title_5), getString(R.string.business_description_5), "business/page5/商業_5.html"));
            items.add(new PageItem(R.mipmap.business_img9, getString(R.string.business_title_6), getString(R.string.business_description_6), "business/page6/商業_6.html"));
            items.add(new PageItem(R.mipmap.business_img10, getString(R.string.business_title_7), getString(R.string.business_description_7), "business/page7/商業_7.html"));
            items.add(new PageItem(R.mipmap.business_img8, getString(R.string.business_title_8), getString(R.string.business_description_8), "business/page8/商業_8.html"));
            items.add(new PageItem(R.mipmap.business_img9, getString(R.string.business_title_9), getString(R.string.business_description_9), "business/page9/商業_9.html"));
            items.add(new PageItem(R.mipmap.business_img10, getString(R.string.business_title_10), getString(R.string.business_description_10), "business/page10/商業_10.html"));
        }

        // Eight entries: topics 1 to 4 share food_img4 and topics 5 to 8 share food_img8.
        if(pageEnum == InfoPageEnum.Food){
            items.add(new PageItem(R.mipmap.food_img4, getString(R.string.food_title_1), getString(R.string.food_description_1), "food/page1/餐飲_1.html"));
            items.add(new PageItem(R.mipmap.food_img4, getString(R.string.food_title_2), getString(R.string.food_description_2), "food/page2/餐飲_2.html"));
            items.add(new PageItem(R.mipmap.food_img4, getString(R.string.food_title_3), getString(R.string.food_description_3), "food/page3/餐飲_3.html"));
            items.add(new PageItem(R.mipmap.food_img4, getString(R.string.food_title_4), getString(R.string.food_description_4), "food/page4/餐飲_4.html"));
            items.add(new PageItem(R.mipmap.food_img8, getString(R.string.food_title_5), getString(R.string.food_description_5), "food/page5/餐飲_5.html"));
            items.add(new PageItem(R.mipmap.food_img8, getString(R.string.food_title_6), getString(R.string.food_description_6), "food/page6/餐飲_6.html"));
            items.add(new PageItem(R.mipmap.food_img8, getString(R.string.food_title_7), getString(R.string.food_description_7), "food/page7/餐飲_7.html"));
            items.add(new PageItem(R.mipmap.food_img8, getString(R.string.food_title_8), getString(R.string.food_description_8), "food/page8/餐飲_8.html"));
        }

        // Eight entries: entertainment_img1 for topics 1 to 3, entertainment_img4 for 4 and 5, and
        // entertainment_img7 for 6 to 8.
        if(pageEnum == InfoPageEnum.Entertainment){
            items.add(new PageItem(R.mipmap.entertainment_img1, getString(R.string.entertainment_title_1), getString(R.string.entertainment_description_1), "entertainment/page1/娛樂_1.html"));
            items.add(new PageItem(R.mipmap.entertainment_img1, getString(R.string.entertainment_title_2), getString(R.string.entertainment_description_2), "entertainment/page2/娛樂_2.html"));
            items.add(new PageItem(R.mipmap.entertainment_img1, getString(R.string.entertainment_title_3), getString(R.string.entertainment_description_3), "entertainment/page3/娛樂_3.html"));
            items.add(new PageItem(R.mipmap.entertainment_img4, getString(R.string.entertainment_title_4), getString(R.string.entertainment_description_4), "entertainment/page4/娛樂_4.html"));
            items.add(new PageItem(R.mipmap.entertainment_img4, getString(R.string.entertainment_title_5), getString(R.string.entertainment_description_5), "entertainment/page5/娛樂_5.html"));
            items.add(new PageItem(R.mipmap.entertainment_img7, getString(R.string.entertainment_title_6), getString(R.string.entertainment_description_6), "entertainment/page6/娛樂_6.html"));
            items.add(new PageItem(R.mipmap.entertainment_img7, getString(R.string.entertainment_title_7), getString(R.string.entertainment_description_7), "entertainment/page7/娛樂_7.html"));
            items.add(new PageItem(R.mipmap.entertainment_img7, getString(R.string.entertainment_title_8), getString(R.string.entertainment_description_8), "entertainment/page8/娛樂_8.html"));
        }

        // Each call creates new PageItem objects and reads every string again. A list kept from
        // before a locale change therefore still shows the older text until this method is called
        // again.
        return items;
    }

}
