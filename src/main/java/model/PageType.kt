package model

/** What a viewer opens: a manga chapter, a book issue or a magazine issue (the viewer's "type" argument). */
enum class PageType { Chapter, BookIssue, MagazineIssue }
