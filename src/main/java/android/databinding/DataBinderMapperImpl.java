/*
 * Maps Android layout resources to the binding classes in com.uh.rdsp.databinding, and maps BR
 * variable ids back to their names. getDataBinder turns an R.layout id into a small local id
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag equals that layout's
 * expected string before it constructs the binding. getLayoutId goes the other way, from tag
 * string to R.layout id, through InnerLayoutIdLookup. The lookup table, the switch and the tag map
 * must name the same 35 layouts with identical tag strings, or a layout resolves in one direction
 * but not the other. Every table is filled once in a static initializer and is not changed again
 * by this class.
 */
package android.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.uh.rdsp.BR;
import com.uh.rdsp.R;
import com.uh.rdsp.databinding.ActivityHosDepositBinding;
import com.uh.rdsp.databinding.ActivityPayHosDepositBinding;
import com.uh.rdsp.databinding.AdapterAfteradvisoryBinding;
import com.uh.rdsp.databinding.AdapterChangeFamilyMemberBinding;
import com.uh.rdsp.databinding.AdapterChecknoticeBinding;
import com.uh.rdsp.databinding.AdapterDoctorevaluationBinding;
import com.uh.rdsp.databinding.AdapterDoctorhelpBinding;
import com.uh.rdsp.databinding.AdapterFavoritesDoctorItemBinding;
import com.uh.rdsp.databinding.AdapterHealthnewsBinding;
import com.uh.rdsp.databinding.AdapterHealthpromotionBinding;
import com.uh.rdsp.databinding.AdapterHelp1Binding;
import com.uh.rdsp.databinding.AdapterJkzxBinding;
import com.uh.rdsp.databinding.AdapterListingfeesBinding;
import com.uh.rdsp.databinding.AdapterListingfeeschildBinding;
import com.uh.rdsp.databinding.AdapterMedicalHospitalTypeBinding;
import com.uh.rdsp.databinding.AdapterMyafteradvisoryBinding;
import com.uh.rdsp.databinding.AdapterMydoctorBinding;
import com.uh.rdsp.databinding.AdapterNamehospitalBinding;
import com.uh.rdsp.databinding.DataBindFamousTypeBinding;
import com.uh.rdsp.databinding.DataBindHealthFileFamilyNumBinding;
import com.uh.rdsp.databinding.DataBindItemDateWeekBinding;
import com.uh.rdsp.databinding.DataBindItemDoctorTeamBinding;
import com.uh.rdsp.databinding.DataBindItemHistoryDoctorBinding;
import com.uh.rdsp.databinding.DataBindItemHosintroBinding;
import com.uh.rdsp.databinding.DataBindItemHospitalBinding;
import com.uh.rdsp.databinding.DataBindItemHospitalBranchBinding;
import com.uh.rdsp.databinding.DataBindItemHospitalTodayBinding;
import com.uh.rdsp.databinding.DataBindItemInspectionreportBinding;
import com.uh.rdsp.databinding.DataBindItemInsuranceBinding;
import com.uh.rdsp.databinding.DataBindItemInsuranceNewsBinding;
import com.uh.rdsp.databinding.DataBindItemSelectVisitPersonBinding;
import com.uh.rdsp.databinding.DataBindItemShequBinding;
import com.uh.rdsp.databinding.DataBindItemTeamPackageBinding;
import com.uh.rdsp.databinding.DataBindItemTeamPackageShowBinding;
import com.uh.rdsp.databinding.DataBindPatientQuestionBinding;

import java.util.HashMap;

/**
 * The app's layout-to-binding table that DataBindingUtil reads: each data-binding layout of
 * com.uh.rdsp maps to its binding class in com.uh.rdsp.databinding. Any other layout id gives
 * null, so callers fall back to plain inflation.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids run from 1 to 35 and none repeats. They start at 1 because
     * INTERNAL_LAYOUT_ID_LOOKUP.get answers 0 for a layout it does not hold, and getDataBinder
     * treats 0 as "no binding layout". The numbers only pick a switch case, so their order need
     * not follow the order of the table or of the switch.
     */
    private static final int LAYOUT_ACTIVITYHOSDEPOSIT = 1;
    private static final int LAYOUT_ACTIVITYPAYHOSDEPOSIT = 2;
    private static final int LAYOUT_ADAPTERAFTERADVISORY = 3;
    private static final int LAYOUT_ADAPTERCHANGEFAMILYMEMBER = 4;
    private static final int LAYOUT_ADAPTERDOCTORHELP = 5;
    private static final int LAYOUT_ADAPTERFAVORITESDOCTORITEM = 6;
    private static final int LAYOUT_ADAPTERHEALTHNEWS = 7;
    private static final int LAYOUT_ADAPTERHEALTHPROMOTION = 8;
    private static final int LAYOUT_ADAPTERHELP1 = 9;
    private static final int LAYOUT_ADAPTERJKZX = 10;
    private static final int LAYOUT_ADAPTERLISTINGFEES = 11;
    private static final int LAYOUT_ADAPTERLISTINGFEESCHILD = 12;
    private static final int LAYOUT_ADAPTERMEDICALHOSPITALTYPE = 13;
    private static final int LAYOUT_ADAPTERMYAFTERADVISORY = 14;
    private static final int LAYOUT_ADAPTERMYDOCTOR = 15;
    private static final int LAYOUT_DATABINDFAMOUSTYPE = 16;
    private static final int LAYOUT_DATABINDHEALTHFILEFAMILYNUM = 17;
    private static final int LAYOUT_DATABINDITEMDATEWEEK = 18;
    private static final int LAYOUT_DATABINDITEMDOCTORTEAM = 19;
    private static final int LAYOUT_DATABINDITEMHISTORYDOCTOR = 20;
    private static final int LAYOUT_DATABINDITEMHOSINTRO = 21;
    private static final int LAYOUT_DATABINDITEMHOSPITAL = 22;
    private static final int LAYOUT_DATABINDITEMHOSPITALBRANCH = 23;
    private static final int LAYOUT_DATABINDITEMHOSPITALTODAY = 24;
    private static final int LAYOUT_DATABINDITEMINSPECTIONREPORT = 25;
    private static final int LAYOUT_DATABINDITEMINSURANCE = 26;
    private static final int LAYOUT_DATABINDITEMINSURANCENEWS = 27;
    private static final int LAYOUT_DATABINDITEMSELECTVISITPERSON = 28;
    private static final int LAYOUT_DATABINDITEMSHEQU = 29;
    private static final int LAYOUT_DATABINDITEMTEAMPACKAGE = 30;
    private static final int LAYOUT_DATABINDITEMTEAMPACKAGESHOW = 31;
    private static final int LAYOUT_DATABINDPATIENTQUESTION = 32;
    /**
     * These three follow the rest in number only. A further layout needs another unused positive
     * value, such as 36. It also needs an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in
     * getDataBinder and a tag key in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_ADAPTERDOCTOREVALUATION = 33;
    private static final int LAYOUT_ADAPTERNAMEHOSPITAL = 34;
    private static final int LAYOUT_ADAPTERCHECKNOTICE = 35;

    /**
     * Keyed by R.layout id, valued by local id. The capacity of 35 equals the number of put calls
     * below, so the array does not have to grow while it is filled. A layout missing here makes
     * getDataBinder return null even if the switch has a case for it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(35);

    static {
        // If two layouts were given the same local constant, both would reach the same switch
        // case, and views of the second layout would always fail that case's tag check.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hos_deposit, LAYOUT_ACTIVITYHOSDEPOSIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_hos_deposit, LAYOUT_ACTIVITYPAYHOSDEPOSIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_afteradvisory, LAYOUT_ADAPTERAFTERADVISORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_change_family_member, LAYOUT_ADAPTERCHANGEFAMILYMEMBER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_doctorhelp, LAYOUT_ADAPTERDOCTORHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_favorites_doctor_item, LAYOUT_ADAPTERFAVORITESDOCTORITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_healthnews, LAYOUT_ADAPTERHEALTHNEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_healthpromotion, LAYOUT_ADAPTERHEALTHPROMOTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_help1, LAYOUT_ADAPTERHELP1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_jkzx, LAYOUT_ADAPTERJKZX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_listingfees, LAYOUT_ADAPTERLISTINGFEES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_listingfeeschild, LAYOUT_ADAPTERLISTINGFEESCHILD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_medical_hospital_type, LAYOUT_ADAPTERMEDICALHOSPITALTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_myafteradvisory, LAYOUT_ADAPTERMYAFTERADVISORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_mydoctor, LAYOUT_ADAPTERMYDOCTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_famous_type, LAYOUT_DATABINDFAMOUSTYPE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_health_file_family_num, LAYOUT_DATABINDHEALTHFILEFAMILYNUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_date_week, LAYOUT_DATABINDITEMDATEWEEK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_doctor_team, LAYOUT_DATABINDITEMDOCTORTEAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_history_doctor, LAYOUT_DATABINDITEMHISTORYDOCTOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_hosintro, LAYOUT_DATABINDITEMHOSINTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_hospital, LAYOUT_DATABINDITEMHOSPITAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_hospital_branch, LAYOUT_DATABINDITEMHOSPITALBRANCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_hospital_today, LAYOUT_DATABINDITEMHOSPITALTODAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_inspectionreport, LAYOUT_DATABINDITEMINSPECTIONREPORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_insurance, LAYOUT_DATABINDITEMINSURANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_insurance_news, LAYOUT_DATABINDITEMINSURANCENEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_select_visit_person, LAYOUT_DATABINDITEMSELECTVISITPERSON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_shequ, LAYOUT_DATABINDITEMSHEQU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_team_package, LAYOUT_DATABINDITEMTEAMPACKAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_item_team_package_show, LAYOUT_DATABINDITEMTEAMPACKAGESHOW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.data_bind_patient_question, LAYOUT_DATABINDPATIENTQUESTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_doctorevaluation, LAYOUT_ADAPTERDOCTOREVALUATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_namehospital, LAYOUT_ADAPTERNAMEHOSPITAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_checknotice, LAYOUT_ADAPTERCHECKNOTICE);
    }

    /**
     * Receives the inflated root view and the id of the layout it came from. Example: layoutId
     * R.layout.adapter_jkzx gives local id 10, the tag must be the String "layout/adapter_jkzx_0",
     * and an AdapterJkzxBinding is built on the view. A layoutId absent from the table gives 0 and
     * goes straight to the final return null without reading the view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, which is why the check below is > 0 and
        // why no constant uses 0.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known to have a binding, so views of other
            // layouts need no tag. A null tag throws RuntimeException here; a non-null tag of the
            // wrong value throws IllegalArgumentException from the matching case instead.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every local id from 1 to 35 has a case, so once the lookup succeeds the method
            // either returns a binding or throws. The cases are not in numeric order, which a
            // switch on distinct constants allows.
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITYHOSDEPOSIT: {
                    // The expected text is the receiver of equals, so a tag that is not a String,
                    // or a String naming another layout, never matches, and a non-String tag
                    // cannot cause an exception here.
                    if ("layout/activity_hos_deposit_0".equals(tag)) {
                        return new ActivityHosDepositBinding(component, view);
                    }
                    // The message carries both the layout expected from layoutId and the tag
                    // actually found on the view. For example, a root tagged
                    // "layout/adapter_mydoctor_0" passed with the activity_hos_deposit id reports
                    // that adapter tag.
                    throw new IllegalArgumentException("The tag for activity_hos_deposit is invalid. Received: " + tag);
                }
                case LAYOUT_ACTIVITYPAYHOSDEPOSIT: {
                    if ("layout/activity_pay_hos_deposit_0".equals(tag)) {
                        return new ActivityPayHosDepositBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_pay_hos_deposit is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERAFTERADVISORY: {
                    if ("layout/adapter_afteradvisory_0".equals(tag)) {
                        return new AdapterAfteradvisoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_afteradvisory is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERCHANGEFAMILYMEMBER: {
                    if ("layout/adapter_change_family_member_0".equals(tag)) {
                        return new AdapterChangeFamilyMemberBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_change_family_member is invalid. Received: " + tag);
                }
                // Cases 33 to 35 sit between the change-family-member and doctor-help cases; each
                // is reached only through its own constant, so where it sits in the switch has no
                // effect.
                case LAYOUT_ADAPTERDOCTOREVALUATION: {
                    if ("layout/adapter_doctorevaluation_0".equals(tag)) {
                        return new AdapterDoctorevaluationBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_doctorevaluation is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERNAMEHOSPITAL: {
                    if ("layout/adapter_namehospital_0".equals(tag)) {
                        return new AdapterNamehospitalBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_namehospital is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERCHECKNOTICE: {
                    if ("layout/adapter_checknotice_0".equals(tag)) {
                        return new AdapterChecknoticeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_checknotice is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERDOCTORHELP: {
                    if ("layout/adapter_doctorhelp_0".equals(tag)) {
                        return new AdapterDoctorhelpBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_doctorhelp is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERFAVORITESDOCTORITEM: {
                    if ("layout/adapter_favorites_doctor_item_0".equals(tag)) {
                        return new AdapterFavoritesDoctorItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_favorites_doctor_item is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERHEALTHNEWS: {
                    if ("layout/adapter_healthnews_0".equals(tag)) {
                        return new AdapterHealthnewsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_healthnews is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERHEALTHPROMOTION: {
                    if ("layout/adapter_healthpromotion_0".equals(tag)) {
                        return new AdapterHealthpromotionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_healthpromotion is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERHELP1: {
                    if ("layout/adapter_help1_0".equals(tag)) {
                        return new AdapterHelp1Binding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_help1 is invalid. Received: " + tag);
                }
                // The comparison is exact and case-sensitive, so "layout/Adapter_jkzx_0" or
                // "layout/adapter_jkzx_1" is rejected with the exception below.
                case LAYOUT_ADAPTERJKZX: {
                    if ("layout/adapter_jkzx_0".equals(tag)) {
                        return new AdapterJkzxBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_jkzx is invalid. Received: " + tag);
                }
                // adapter_listingfees and adapter_listingfeeschild are separate layouts with
                // separate tags. The "_0" suffix is part of each expected string, so a bare
                // "layout/adapter_listingfees" is rejected.
                case LAYOUT_ADAPTERLISTINGFEES: {
                    if ("layout/adapter_listingfees_0".equals(tag)) {
                        return new AdapterListingfeesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_listingfees is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERLISTINGFEESCHILD: {
                    if ("layout/adapter_listingfeeschild_0".equals(tag)) {
                        return new AdapterListingfeeschildBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_listingfeeschild is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERMEDICALHOSPITALTYPE: {
                    if ("layout/adapter_medical_hospital_type_0".equals(tag)) {
                        return new AdapterMedicalHospitalTypeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_medical_hospital_type is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERMYAFTERADVISORY: {
                    if ("layout/adapter_myafteradvisory_0".equals(tag)) {
                        return new AdapterMyafteradvisoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_myafteradvisory is invalid. Received: " + tag);
                }
                case LAYOUT_ADAPTERMYDOCTOR: {
                    if ("layout/adapter_mydoctor_0".equals(tag)) {
                        return new AdapterMydoctorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_mydoctor is invalid. Received: " + tag);
                }
                case LAYOUT_DATABINDFAMOUSTYPE: {
                    if ("layout/data_bind_famous_type_0".equals(tag)) {
                        return new DataBindFamousTypeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_famous_type is invalid. Received: " + tag);
                }
                case LAYOUT_DATABINDHEALTHFILEFAMILYNUM: {
                    if ("layout/data_bind_health_file_family_num_0".equals(tag)) {
                        return new DataBindHealthFileFamilyNumBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_health_file_family_num is invalid. Received: " + tag);
                }
                case LAYOUT_DATABINDITEMDATEWEEK: {
                    if ("layout/data_bind_item_date_week_0".equals(tag)) {
                        return new DataBindItemDateWeekBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_item_date_week is invalid. Received: " + tag);
                }
                case LAYOUT_DATABINDITEMDOCTORTEAM: {
                    if ("layout/data_bind_item_doctor_team_0".equals(tag)) {
                        return new DataBindItemDoctorTeamBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_item_doctor_team is invalid. Received: " + tag);
                }
                case LAYOUT_DATABINDITEMHISTORYDOCTOR: {
                    if ("layout/data_bind_item_history_doctor_0".equals(tag)) {
                        return new DataBindItemHistoryDoctorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_item_history_doctor is invalid. Received: " + tag);
                }
                case LAYOUT_DATABINDITEMHOSINTRO: {
                    if ("layout/data_bind_item_hosintro_0".equals(tag)) {
                        return new DataBindItemHosintroBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_item_hosintro is invalid. Received: " + tag);
                }
                // No prefix test is made, so "layout/data_bind_item_hospital_branch_0" is never
                // taken for the plain hospital layout. The branch and today variants each need
                // their own case.
                case LAYOUT_DATABINDITEMHOSPITAL: {
                    if ("layout/data_bind_item_hospital_0".equals(tag)) {
                        return new DataBindItemHospitalBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_item_hospital is invalid. Received: " + tag);
                }
                case LAYOUT_DATABINDITEMHOSPITALBRANCH: {
                    if ("layout/data_bind_item_hospital_branch_0".equals(tag)) {
                        return new DataBindItemHospitalBranchBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_item_hospital_branch is invalid. Received: " + tag);
                }
                case LAYOUT_DATABINDITEMHOSPITALTODAY: {
                    if ("layout/data_bind_item_hospital_today_0".equals(tag)) {
                        return new DataBindItemHospitalTodayBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_item_hospital_today is invalid. Received: " + tag);
                }
                case LAYOUT_DATABINDITEMINSPECTIONREPORT: {
                    if ("layout/data_bind_item_inspectionreport_0".equals(tag)) {
                        return new DataBindItemInspectionreportBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_item_inspectionreport is invalid. Received: " + tag);
                }
                case LAYOUT_DATABINDITEMINSURANCE: {
                    if ("layout/data_bind_item_insurance_0".equals(tag)) {
                        return new DataBindItemInsuranceBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_item_insurance is invalid. Received: " + tag);
                }
                case LAYOUT_DATABINDITEMINSURANCENEWS: {
                    if ("layout/data_bind_item_insurance_news_0".equals(tag)) {
                        return new DataBindItemInsuranceNewsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_item_insurance_news is invalid. Received: " + tag);
                }
                case LAYOUT_DATABINDITEMSELECTVISITPERSON: {
                    if ("layout/data_bind_item_select_visit_person_0".equals(tag)) {
                        return new DataBindItemSelectVisitPersonBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_item_select_visit_person is invalid. Received: " + tag);
                }
                case LAYOUT_DATABINDITEMSHEQU: {
                    if ("layout/data_bind_item_shequ_0".equals(tag)) {
                        return new DataBindItemShequBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_item_shequ is invalid. Received: " + tag);
                }
                case LAYOUT_DATABINDITEMTEAMPACKAGE: {
                    if ("layout/data_bind_item_team_package_0".equals(tag)) {
                        return new DataBindItemTeamPackageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_item_team_package is invalid. Received: " + tag);
                }
                case LAYOUT_DATABINDITEMTEAMPACKAGESHOW: {
                    if ("layout/data_bind_item_team_package_show_0".equals(tag)) {
                        return new DataBindItemTeamPackageShowBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_item_team_package_show is invalid. Received: " + tag);
                }
                // The last case. A case for a new layout can go anywhere in the switch, but its
                // string must equal the key given for that layout in InnerLayoutIdLookup so that
                // getLayoutId and getDataBinder agree.
                case LAYOUT_DATABINDPATIENTQUESTION: {
                    if ("layout/data_bind_patient_question_0".equals(tag)) {
                        return new DataBindPatientQuestionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for data_bind_patient_question is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known
        // local id returns or throws inside the switch.
        return null;
    }

    /** None of the app's data-binding layouts has a merge root. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for any layoutId, including the 35 mapped above, so no binding is ever
        // built from an array of root views.
        return null;
    }

    /**
     * The inverse of the tag check in getDataBinder: a root-view tag string is turned back into
     * its R.layout id. Example: "layout/adapter_help1_0" gives R.layout.adapter_help1. A null tag,
     * a tag without the "_0" suffix, or any unknown string gives 0, the same "no layout" value
     * that INTERNAL_LAYOUT_ID_LOOKUP uses.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 at once; this also skips the first use of InnerLayoutIdLookup,
        // whose static block loads all 35 entries.
        if (tag == null) {
            return 0;
        }
        // The result is held as Integer and tested for null before unboxing, because unboxing the
        // null that an unknown tag yields would throw NullPointerException.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a BR variable id back into its name, for example BR.item into "item". Only the four
     * ids registered in InnerBrLookup have names; SparseArray.get returns null for any other id.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * A holder class: the JVM runs its static block the first time sKeys is touched, which in this
     * class happens only in convertBrIdToString, so the names are built on that first call. Its
     * capacity of 4 equals the number of entries.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(4);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.bed, "bed");
            sKeys.put(BR.eventHandler, "eventHandler");
            sKeys.put(BR.item, "item");
        }
    }

    /**
     * A second holder class, first loaded by getLayoutId with a non-null tag. Its keys are the
     * same strings that the getDataBinder switch compares against, and its values are R.layout
     * ids, so together the two tables map a layout to its tag and back. A key put twice would keep
     * only the later value.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(32);

        static {
            // The insertion order differs from both the constants and the switch. HashMap lookup
            // ignores order, so only the exact spelling of each key matters, and it must match the
            // string in the corresponding case character for character.
            sKeys.put("layout/activity_hos_deposit_0", R.layout.activity_hos_deposit);
            sKeys.put("layout/activity_pay_hos_deposit_0", R.layout.activity_pay_hos_deposit);
            sKeys.put("layout/adapter_afteradvisory_0", R.layout.adapter_afteradvisory);
            sKeys.put("layout/adapter_change_family_member_0", R.layout.adapter_change_family_member);
            sKeys.put("layout/adapter_doctorevaluation_0", R.layout.adapter_doctorevaluation);
            sKeys.put("layout/adapter_doctorhelp_0", R.layout.adapter_doctorhelp);
            sKeys.put("layout/adapter_namehospital_0", R.layout.adapter_namehospital);
            sKeys.put("layout/adapter_checknotice_0", R.layout.adapter_checknotice);
            sKeys.put("layout/adapter_favorites_doctor_item_0", R.layout.adapter_favorites_doctor_item);
            sKeys.put("layout/adapter_healthnews_0", R.layout.adapter_healthnews);
            sKeys.put("layout/adapter_healthpromotion_0", R.layout.adapter_healthpromotion);
            sKeys.put("layout/adapter_help1_0", R.layout.adapter_help1);
            sKeys.put("layout/adapter_jkzx_0", R.layout.adapter_jkzx);
            sKeys.put("layout/adapter_listingfees_0", R.layout.adapter_listingfees);
            sKeys.put("layout/adapter_listingfeeschild_0", R.layout.adapter_listingfeeschild);
            sKeys.put("layout/adapter_medical_hospital_type_0", R.layout.adapter_medical_hospital_type);
            sKeys.put("layout/adapter_myafteradvisory_0", R.layout.adapter_myafteradvisory);
            sKeys.put("layout/adapter_mydoctor_0", R.layout.adapter_mydoctor);
            sKeys.put("layout/data_bind_famous_type_0", R.layout.data_bind_famous_type);
            sKeys.put("layout/data_bind_health_file_family_num_0", R.layout.data_bind_health_file_family_num);
            sKeys.put("layout/data_bind_item_date_week_0", R.layout.data_bind_item_date_week);
            sKeys.put("layout/data_bind_item_doctor_team_0", R.layout.data_bind_item_doctor_team);
            sKeys.put("layout/data_bind_item_history_doctor_0", R.layout.data_bind_item_history_doctor);
            sKeys.put("layout/data_bind_item_hosintro_0", R.layout.data_bind_item_hosintro);
            sKeys.put("layout/data_bind_item_hospital_0", R.layout.data_bind_item_hospital);
            sKeys.put("layout/data_bind_item_hospital_branch_0", R.layout.data_bind_item_hospital_branch);
            sKeys.put("layout/data_bind_item_hospital_today_0", R.layout.data_bind_item_hospital_today);
            sKeys.put("layout/data_bind_item_inspectionreport_0", R.layout.data_bind_item_inspectionreport);
            sKeys.put("layout/data_bind_item_insurance_0", R.layout.data_bind_item_insurance);
            sKeys.put("layout/data_bind_item_insurance_news_0", R.layout.data_bind_item_insurance_news);
            sKeys.put("layout/data_bind_item_select_visit_person_0", R.layout.data_bind_item_select_visit_person);
            sKeys.put("layout/data_bind_item_shequ_0", R.layout.data_bind_item_shequ);
            sKeys.put("layout/data_bind_item_team_package_0", R.layout.data_bind_item_team_package);
            sKeys.put("layout/data_bind_item_team_package_show_0", R.layout.data_bind_item_team_package_show);
            sKeys.put("layout/data_bind_patient_question_0", R.layout.data_bind_patient_question);
        }
    }
}
