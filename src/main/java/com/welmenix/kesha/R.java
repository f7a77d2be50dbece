package com.welmenix.kesha;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int fade_in = 2130771996;
        public static final int fade_out = 2130771997;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int purple_200 = 2131034718;
        public static final int purple_500 = 2131034719;
        public static final int purple_700 = 2131034720;
        public static final int teal_200 = 2131034733;
        public static final int teal_700 = 2131034734;
        public static final int white = 2131034737;

        private color() {
        }
    }

    public static final class drawable {
        public static final int backg = 2131165302;
        public static final int book_ic = 2131165303;
        public static final int dot_line = 2131165342;
        public static final int ic_back_arrow = 2131165345;
        public static final int ic_baseline_apps_24 = 2131165346;
        public static final int ic_done_24 = 2131165348;
        public static final int ic_launcher_background = 2131165350;
        public static final int ic_launcher_foreground = 2131165351;
        public static final int ic_more = 2131165355;
        public static final int ic_search = 2131165360;
        public static final int ic_twotone_home_24 = 2131165361;

        private drawable() {
        }
    }

    public static final class id {
        public static final int about = 2131230734;
        public static final int abt_dscrpt = 2131230735;
        public static final int abt_tlb = 2131230736;
        public static final int all_books = 2131230797;
        public static final int app_name = 2131230801;
        public static final int back_books = 2131230809;
        public static final int bookDescript = 2131230821;
        public static final int bookImg = 2131230822;
        public static final int book_ic_abt = 2131230823;
        public static final int booksAds = 2131230824;
        public static final int cardBookIc = 2131230836;
        public static final int cardView_recy = 2131230837;
        public static final int cardView_recy_books = 2131230838;
        public static final int connected_done = 2131230860;
        public static final int connecting_progress = 2131230861;
        public static final int connection_error_exit = 2131230862;
        public static final int connection_error_lang = 2131230863;
        public static final int connection_error_try = 2131230864;
        public static final int connection_error_ttl = 2131230865;
        public static final int connection_error_txt = 2131230866;
        public static final int currentBookIc = 2131230875;
        public static final int date_recy = 2131230881;
        public static final int dev_mame = 2131230892;
        public static final int dtlAds = 2131230907;
        public static final int home2 = 2131230950;
        public static final int inf = 2131230964;
        public static final int langS = 2131230973;
        public static final int langSw = 2131230974;
        public static final int mainAds = 2131230984;
        public static final int more = 2131231020;
        public static final int msgImg = 2131231022;
        public static final int msgNmg = 2131231023;
        public static final int page_no_dtl = 2131231067;
        public static final int page_no_recy = 2131231068;
        public static final int pdfvw = 2131231077;
        public static final int rate = 2131231088;
        public static final int recBookDialog = 2131231090;
        public static final int recy = 2131231092;
        public static final int recy_books = 2131231093;
        public static final int relMain = 2131231094;
        public static final int sch = 2131231106;
        public static final int selectedBookIcDtl = 2131231126;
        public static final int selectedBookIcMain = 2131231127;
        public static final int share = 2131231129;
        public static final int titleTxt_books = 2131231196;
        public static final int titleTxt_dtl = 2131231197;
        public static final int titleTxt_main = 2131231198;
        public static final int title_abt = 2131231199;
        public static final int title_recy = 2131231200;
        public static final int toolBarBooks = 2131231203;
        public static final int toolBarDtl = 2131231204;
        public static final int toolBarMain = 2131231205;
        public static final int uk = 2131231217;
        public static final int vrsn = 2131231230;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131427356;
        public static final int activity_books = 2131427357;
        public static final int activity_detail = 2131427358;
        public static final int activity_main = 2131427359;
        public static final int dialog_allbooks = 2131427383;
        public static final int dialog_connection = 2131427384;
        public static final int normal_msg = 2131427436;
        public static final int null_msg = 2131427452;
        public static final int rec_books_layout = 2131427453;
        public static final int rec_books_layout2 = 2131427454;
        public static final int rec_layout = 2131427455;

        private layout() {
        }
    }

    public static final class menu {
        public static final int main_menu = 2131558400;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820572;
        public static final int default_web_client_id = 2131820604;
        public static final int dev_name = 2131820605;
        public static final int gcm_defaultSenderId = 2131820614;
        public static final int google_api_key = 2131820615;
        public static final int google_app_id = 2131820616;
        public static final int google_crash_reporting_api_key = 2131820617;
        public static final int google_storage_bucket = 2131820618;
        public static final int project_id = 2131820729;
        public static final int version = 2131820739;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Kesha = 2131886614;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
