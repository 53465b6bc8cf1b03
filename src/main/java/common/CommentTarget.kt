package common

/** What a comment thread belongs to. */
enum class CommentTarget { Chapter, BookIssue, MagazineIssue }
